/* Part of the push-library stand-in (see UAirship): the named user and its tag groups. */
package com.urbanairship;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NamedUser {

    private String id;
    private final Map<String, Set<String>> tagGroups = new HashMap<>();

    public synchronized String getId() {
        return id;
    }

    public synchronized void setId(String id) {
        this.id = id;
    }

    /** The tags of one group, as applied so far. */
    public synchronized Set<String> getTags(String group) {
        Set<String> tags = tagGroups.get(group);
        return tags == null ? new HashSet<>() : new HashSet<>(tags);
    }

    public TagGroupsEditor editTagGroups() {
        return new TagGroupsEditor();
    }

    /** Collects changes; apply() writes them in the order they were made. */
    public class TagGroupsEditor {
        private final Map<String, Set<String>> added = new HashMap<>();
        private final Map<String, Set<String>> removed = new HashMap<>();

        public TagGroupsEditor addTag(String group, String tag) {
            edit(removed, added, group, tag);
            return this;
        }

        public TagGroupsEditor removeTag(String group, String tag) {
            edit(added, removed, group, tag);
            return this;
        }

        private void edit(Map<String, Set<String>> from, Map<String, Set<String>> to, String group, String tag) {
            Set<String> old = from.get(group);
            if (old != null) {
                old.remove(tag);
            }
            Set<String> tags = to.get(group);
            if (tags == null) {
                tags = new HashSet<>();
                to.put(group, tags);
            }
            tags.add(tag);
        }

        /**
         * Only this in-memory map changes; the real library also sends the named user's tag group
         * changes to its server.
         */
        public void apply() {
            synchronized (NamedUser.this) {
                for (Map.Entry<String, Set<String>> e : removed.entrySet()) {
                    Set<String> tags = tagGroups.get(e.getKey());
                    if (tags != null) {
                        tags.removeAll(e.getValue());
                    }
                }
                for (Map.Entry<String, Set<String>> e : added.entrySet()) {
                    Set<String> tags = tagGroups.get(e.getKey());
                    if (tags == null) {
                        tags = new HashSet<>();
                        tagGroups.put(e.getKey(), tags);
                    }
                    tags.addAll(e.getValue());
                }
            }
        }
    }
}
