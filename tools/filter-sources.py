#!/usr/bin/env python3
"""Copies src/main/java into <target>/java, leaving out the files listed in
tools/excluded-sources.txt (paths relative to src/main/java; '#' starts a comment).
The list names the first commit's files not yet brought into the build; it only shrinks."""
import pathlib, shutil, sys
base = pathlib.Path(__file__).resolve().parent.parent
src, out = base / "src/main/java", pathlib.Path(sys.argv[1]) / "java"
listed = {l.split("#")[0].strip() for l in (base / "tools/excluded-sources.txt").read_text().splitlines()}
listed.discard("")
missing = [p for p in listed if not (src / p).exists()]
if missing:
    sys.exit("excluded-sources.txt names files that do not exist: " + ", ".join(sorted(missing)))
shutil.rmtree(out, ignore_errors=True)
kept = 0
for f in src.rglob("*"):
    rel = f.relative_to(src).as_posix()
    if f.is_file() and rel not in listed:
        dest = out / rel
        dest.parent.mkdir(parents=True, exist_ok=True)
        shutil.copy2(f, dest)
        kept += 1
print(f"filter-sources: {kept} files in the build, {len(listed)} left out")
