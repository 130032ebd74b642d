#!/usr/bin/env python3
"""Stand-in for the Lataamo app's server, for running and testing the app on this machine.

A small working replacement of the one server API the app (fi.calvavex.lataamo) calls through
network/LataamoService.java, plus plain web pages standing in for the sign-in, register and order
services the app opens in its web views. It is not the real service.

Content (issues, stories, authors, characters, themes, annuals, articles, videos, pages) comes
from the JSON files in data/, images from data/images/. Users, vouchers and print subscriptions
come from data/accounts.json; sessions, favourites, history, ratings, shares, feedback, orders and
customer numbers are kept in memory for the run. JSON field names are the snake_case forms Gson
maps onto the app's models.

Start: python3 stubs/backend/server.py [--port N]   (127.0.0.1, default port 8765)
"""
import argparse
import hashlib
import html
import json
import os
import random
import re
import secrets
import threading
import time
from datetime import date, datetime, timezone
from http.cookies import SimpleCookie
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, urlencode, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
COOKIE = "lataamo_session"
FREE_ROLE = 2  # the app treats required_role 2 as free (a signed-in account); others need a paid role
DEFAULT_LIMIT = 20
SINGULAR = {"authors": "author", "characters": "character", "themes": "theme", "issues": "issue",
            "stories": "story", "annuals": "annual", "articles": "article", "videos": "video"}

# Where the app's web clients wait (src/main/res/values/server.xml names the same URLs).
LOGIN_OK = "/sacu/login/ok"               # R.string.login_ok_url
AUTHORIZATION_OK = "/sacu/authorization/ok"  # R.string.login_ok_url2
REGISTER_OK = "/sacu/register/ok"         # R.string.register_ok_url
ORDER_URL = "/tilaa/"                     # R.string.order_url
ORDER_SUCCESS = "/tilaa/kiitos"           # R.string.order_success_url
ORDER_SUCCESS2 = "/tilaa/vahvistettu"     # R.string.order_success_url2
ORDER_OK = "/tilaa/valmis"                # R.string.order_ok_url


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


def now_text():
    return datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%S+0000")


def day_text(day):
    return day + "T00:00:00+0000"  # Gson pattern yyyy-MM-dd'T'HH:mm:ssZ


class HttpError(Exception):
    def __init__(self, status, code, message, **extra):
        super().__init__(message)
        self.status = status
        self.body = dict(status="error", code=code, message=message, **extra)


def need(cond, status, code, message):
    if not cond:
        raise HttpError(status, code, message)


def ids_of(text):
    """'3', '3,7', '[3, 7]' or a path like '/api/v2/authors/3' -> [3] / [3, 7]."""
    return [int(x) for x in re.findall(r"\d+", text or "")]


def one_id(text, name):
    found = ids_of(text)
    need(len(found) >= 1, 400, "bad_request", f"{name} must name an id")
    return found[-1]


class Store:
    """Data from data/ and what clients sent during the run. Requests run one at a time under lock."""

    def __init__(self):
        content, accounts, pages = load("content.json"), load("accounts.json"), load("pages.json")
        self.kinds = {k: {x["id"]: x for x in content[k]} for k in
                      ("authors", "characters", "themes", "issues", "stories", "annuals", "articles", "videos")}
        for story in self.kinds["stories"].values():  # a story is published with its issue
            story["published_start"] = self.kinds["issues"][story["issue_id"]]["published_start"]
        self.users = {u["username"]: dict(u) for u in accounts["users"]}
        self.vouchers = {v["code"]: v for v in accounts["vouchers"]}
        self.subscriptions = {s["customer_number"]: dict(s) for s in accounts["subscriptions"]}
        self.pages, self.templates, self.web = pages["pages"], pages["templates"], pages["web"]
        self.lock = threading.RLock()
        self.sessions = {}   # token -> {"user", "created", "ended": None or [reason, time]}
        self.userdata = {}   # username -> favorites / history / ratings per kind
        self.shares = {}     # token -> (username, story id)
        self.feedback = []
        self.orders = {}     # username -> time of order

    def data_of(self, username):
        return self.userdata.setdefault(username, {
            part: {"stories": {}, "issues": {}} for part in ("favorites", "history", "ratings")})

    def roles(self, username):
        user = self.users[username]
        roles = set(user["roles"])
        for sub in self.subscriptions.values():
            if sub["linked_to"] == username:
                roles |= set(sub["roles"])
        return sorted(roles)

    def start_session(self, username):
        """New session; past the user's max_sessions the oldest ends as too_many_sessions."""
        live = sorted((s["created"], t) for t, s in self.sessions.items()
                      if s["user"] == username and not s["ended"])
        for _, token in live[:max(0, len(live) + 1 - self.users[username].get("max_sessions", 3))]:
            self.sessions[token]["ended"] = ["too_many_sessions", now_text()]
        token = secrets.token_urlsafe(24)
        self.sessions[token] = {"user": username, "created": time.time(), "ended": None}
        return token

    def check_password(self, username, password):
        user = self.users.get(username or "")
        return user is not None and user.get("password") is not None and \
            secrets.compare_digest(user["password"], password or "")

    def voucher_user(self, code):
        """Signs in with a voucher from the data: a user of its own holding the voucher's roles."""
        voucher = self.vouchers.get((code or "").strip().upper())
        need(voucher is not None, 403, "invalid_voucher", "Unknown voucher code")
        need(date.today().isoformat() <= voucher["valid_until"], 403, "voucher_expired", "Voucher has expired")
        username = "voucher-" + hashlib.sha256(voucher["code"].encode()).hexdigest()[:10]
        self.users.setdefault(username, {"username": username, "password": None, "first_name": "Lahjakoodi",
                                         "last_name": voucher["code"], "email": None, "email_verified": True,
                                         "roles": voucher["roles"], "max_sessions": 3})
        return username

    # Counts computed from data plus what clients sent
    def popularity(self, kind, item):
        if kind not in ("stories", "issues"):  # a person or theme is as popular as its stories
            return sum(self.popularity("stories", s) for s in self.stories_of(kind, item["id"]))
        readers = sum(1 for d in self.userdata.values() if item["id"] in d["history"][kind])
        return item.get("reads", 0) + readers

    def average_rating(self, kind, item):
        given = [d["ratings"][kind][item["id"]] for d in self.userdata.values() if item["id"] in d["ratings"][kind]]
        ratings = item.get("ratings", []) + given
        return round(sum(ratings) / len(ratings), 2) if ratings else 0.0

    def stories_of(self, kind, item_id):
        field = {"authors": None, "characters": "characters", "themes": "themes"}[kind]
        return [s for s in self.kinds["stories"].values()
                if item_id in (s["writers"] + s["artists"] if field is None else s[field])]

    def issue_stories(self, issue_id):
        return sorted((s for s in self.kinds["stories"].values() if s["issue_id"] == issue_id), key=lambda s: s["id"])

    def issue_pages(self, issue_id):
        return sum(len(s["pages"]) for s in self.issue_stories(issue_id))


class Api:
    """One request: the store, the URL base the client used and the signed-in user (or None)."""

    def __init__(self, store, base, token):
        self.s, self.base = store, base
        self.session = session = store.sessions.get(token) if token else None
        self.user = session["user"] if session and not session["ended"] else None

    # ---------- access ----------
    def roles(self):
        return self.s.roles(self.user) if self.user else []

    def require_user(self, username=None):
        need(self.user is not None, 401, "unauthorized", "Sign in first")
        need(username is None or username == self.user, 403, "forbidden", "Not your account")
        return self.s.data_of(self.user)

    def get(self, kind, item_id):
        item = self.s.kinds[kind].get(int(item_id)) if str(item_id).isdigit() else None
        need(item is not None, 404, "not_found", f"No such {SINGULAR[kind]}: {item_id}")
        return item

    # ---------- JSON forms of the models ----------
    def url(self, path):
        return self.base + path

    def image(self, colour):
        url = {"url": self.url(f"/images/{colour}.png")}
        return {"default": url, "listing": url, "thumb": url, "story-highlight": url, "no_crop": url}

    def user_json(self, username):
        u = self.s.users[username]
        return {"username": username, "first_name": u["first_name"], "last_name": u["last_name"],
                "email": u["email"], "roles": self.s.roles(username),
                "analytics_id": hashlib.sha256(("analytics:" + username).encode()).hexdigest()[:20]}

    def person(self, kind, item):
        name = "title" if kind == "themes" else "name"
        return {"id": item["id"], name: item[name], "slug": item["slug"], "description": item["description"],
                "story_count": len(self.s.stories_of(kind, item["id"])), "images": self.image(item["image"])}

    def issue_brief(self, issue):
        stories = self.s.issue_stories(issue["id"])
        return {"id": issue["id"], "publication_id": issue["publication_id"], "title": issue["title"],
                "display_name": issue["display_name"], "slug": issue["slug"], "text": issue["text"],
                "required_role": issue["required_role"], "story_count": len(stories),
                "page_count": self.s.issue_pages(issue["id"]), "images": self.image(issue["image"]),
                "average_rating": self.s.average_rating("issues", issue), "href": f"/api/v2/issues/{issue['id']}"}

    def issue_json(self, issue, full):
        same = sorted((i for i in self.s.kinds["issues"].values() if i["publication_id"] == issue["publication_id"]),
                      key=lambda i: (i["published_start"], i["id"]))
        at = same.index(issue)
        out = self.issue_brief(issue)
        out.update(stories=[self.story_json(s, full) for s in self.s.issue_stories(issue["id"])],
                   previous=self.issue_brief(same[at - 1]) if at > 0 else None,
                   next=self.issue_brief(same[at + 1]) if at + 1 < len(same) else None,
                   related_issues=[self.issue_brief(i) for i in same if i is not issue][:4])
        return out

    def story_json(self, story, full=False):
        k = self.s.kinds
        out = {"id": story["id"], "title": story["title"], "slug": f"tarina-{story['id']}",
               "issue_id": story["issue_id"], "story_code": story["story_code"], "description": story["description"],
               "page_count": len(story["pages"]), "required_role": story["required_role"],
               "average_rating": self.s.average_rating("stories", story), "comment_count": 0, "audio": False,
               "images": self.image(story["pages"][0]),
               "original_publication_date": day_text(story["published_start"]),
               "writers": [self.person("authors", k["authors"][i]) for i in story["writers"]],
               "artists": [self.person("authors", k["authors"][i]) for i in story["artists"]],
               "characters": [self.person("characters", k["characters"][i]) for i in story["characters"]],
               "themes": [self.person("themes", k["themes"][i]) for i in story["themes"]],
               "published_in_issues": [self.issue_brief(k["issues"][story["issue_id"]])]}
        if full:
            related = [s for s in k["stories"].values() if s is not story
                       and set(s["characters"]) & set(story["characters"])]
            out.update(pages=self.story_pages(story), issue=self.issue_brief(k["issues"][story["issue_id"]]),
                       related_stories=[self.story_json(s) for s in related[:4]], story_versions=[])
        return out

    def story_pages(self, story):
        cols, rows = story["panels"]
        pages = []
        for n, _ in enumerate(story["pages"], 1):
            media = f"/media/stories/{story['id']}/pages/{n}/"
            panels = [{"id": story["id"] * 1000 + n * 100 + i + 1, "number": i + 1,
                       "x0": (i % cols) / cols, "y0": (i // cols) / rows,
                       "x1": (i % cols + 1) / cols, "y1": (i // cols + 1) / rows} for i in range(cols * rows)]
            # page images as paths on the server, which the app's offline copy maps to its files
            pages.append({"images": {part: {"url": media + part + ".png"} for part in ("default", "bg", "txt")},
                          "use_flat_image": False, "panels": panels})
        return pages

    def annual_json(self, annual, neighbours=True):
        issues = self.filter_issues({"annual": str(annual["id"])})
        out = {"id": annual["id"], "name": annual["name"], "images": self.image(annual["image"]),
               "href": f"/api/v2/pages/vuosikerrat/{annual['id']}", "total_count": len(issues)}
        if neighbours:
            ids = sorted(self.s.kinds["annuals"])
            at = ids.index(annual["id"])
            out["previous"] = self.annual_json(self.s.kinds["annuals"][ids[at - 1]], False) if at > 0 else None
            out["next"] = self.annual_json(self.s.kinds["annuals"][ids[at + 1]], False) if at + 1 < len(ids) else None
        return out

    # ---------- lists: filter, order, page ----------
    PEOPLE_ORDERS = {"name", "title", "story_count", "popular"}
    ORDERS = {"stories": {"published_start", "popular", "rating", "title", "name", "page_count"},
              "issues": {"published_start", "popular", "rating", "title", "name", "page_count", "story_count"},
              "authors": PEOPLE_ORDERS, "characters": PEOPLE_ORDERS, "themes": PEOPLE_ORDERS}
    SORT_KEYS = {
        "published_start": lambda api, kind, x: x["published_start"],
        "popular": lambda api, kind, x: api.s.popularity(kind, x),
        "rating": lambda api, kind, x: api.s.average_rating(kind, x),
        "title": lambda api, kind, x: (x.get("title") or x.get("name")).lower(),
        "name": lambda api, kind, x: (x.get("name") or x.get("title")).lower(),
        "page_count": lambda api, kind, x: len(x["pages"]) if kind == "stories" else api.s.issue_pages(x["id"]),
        "story_count": lambda api, kind, x: (len(api.s.issue_stories(x["id"])) if kind == "issues"
                                             else len(api.s.stories_of(kind, x["id"]))),
    }

    def arrange(self, kind, items, q, href):
        """Orders (order=[-]key, shuffle=1), pages (limit, offset) and wraps a list as a *Content."""
        order = q.get("order") or ""
        if q.get("shuffle") == "1":
            random.shuffle(items)
        elif order:
            need(order.lstrip("-") in self.ORDERS[kind], 400, "bad_request", f"Unknown order for {kind}: {order}")
            key = self.SORT_KEYS[order.lstrip("-")]
            items.sort(key=lambda x: key(self, kind, x), reverse=order.startswith("-"))
        try:
            limit, offset = int(q.get("limit") or DEFAULT_LIMIT), int(q.get("offset") or 0)
        except ValueError:
            raise HttpError(400, "bad_request", "limit and offset must be numbers")
        need(limit >= 0 and offset >= 0, 400, "bad_request", "limit and offset must not be negative")
        query = {k: v for k, v in q.items() if k != "offset"}
        return {"href": href + ("?" + urlencode(query) if query else ""), "total_count": len(items),
                "updated_at": now_text(), "items": items[offset:offset + limit]}

    def filter_stories(self, q):
        stories = list(self.s.kinds["stories"].values())
        issues = self.s.kinds["issues"]
        if q.get("search"):
            stories = [s for s in stories if q["search"].lower() in s["title"].lower()]
        if q.get("author"):
            a = one_id(q["author"], "author")
            stories = [s for s in stories if a in s["writers"] + s["artists"]]
        if q.get("character"):
            c = one_id(q["character"], "character")
            main = q.get("mainCharacterOnly") == "1"
            stories = [s for s in stories if (s["characters"][:1] if main else s["characters"]).count(c)]
        if q.get("theme"):
            stories = [s for s in stories if one_id(q["theme"], "theme") in s["themes"]]
        if q.get("tag"):
            tags = set(q["tag"].split(","))
            stories = [s for s in stories if tags & set(s["tags"])]
        if q.get("year"):
            stories = [s for s in stories if s["published_start"][:4] == q["year"]]
        if q.get("issueId"):
            stories = [s for s in stories if s["issue_id"] in ids_of(q["issueId"])]
        if q.get("storyId"):
            stories = [s for s in stories if s["id"] in ids_of(q["storyId"])]
        if q.get("publication"):
            stories = [s for s in stories if str(issues[s["issue_id"]]["publication_id"]) == q["publication"]]
        if q.get("free") in ("0", "1"):
            stories = [s for s in stories if (s["required_role"] == FREE_ROLE) == (q["free"] == "1")]
        if q.get("cover") == "1":
            stories = [s for s in stories if self.s.issue_stories(s["issue_id"])[0] is s]
        if q.get("excludeRead") == "1" and self.user:
            stories = [s for s in stories if s["id"] not in self.s.data_of(self.user)["history"]["stories"]]
        if q.get("history") == "1":
            read = self.require_user()["history"]["stories"]
            stories = sorted((s for s in stories if s["id"] in read), key=lambda s: -read[s["id"]][2])
        return stories

    def filter_issues(self, q):
        issues = list(self.s.kinds["issues"].values())
        if q.get("annual"):
            annual = self.get("annuals", one_id(q["annual"], "annual"))
            issues = [i for i in issues if i["publication_id"] == annual["publication_id"]
                      and i["published_start"][:4] == str(annual["year"])]
        if q.get("publication"):
            issues = [i for i in issues if str(i["publication_id"]) == q["publication"]]
        if q.get("year"):
            issues = [i for i in issues if i["published_start"][:4] == q["year"]]
        if q.get("issueId"):
            issues = [i for i in issues if i["id"] in ids_of(q["issueId"])]
        if q.get("history") == "1":
            read = self.require_user()["history"]["issues"]
            issues = [i for i in issues if i["id"] in read]
        return issues

    def filter_people(self, kind, q):
        items = list(self.s.kinds[kind].values())
        wanted = q.get({"authors": "authorId", "characters": "characterId"}.get(kind, ""))
        if wanted is not None:
            items = [x for x in items if x["id"] in ids_of(wanted)]
        if q.get("search"):
            items = [x for x in items if q["search"].lower() in x["name"].lower()]
        if q.get("publication"):
            pub = q["publication"]
            items = [x for x in items if any(str(self.s.kinds["issues"][s["issue_id"]]["publication_id"]) == pub
                                             for s in self.s.stories_of(kind, x["id"]))]
        return items

    def listing(self, kind, q):
        href = f"/api/v2/{kind}"
        if kind == "stories":
            content = self.arrange(kind, self.filter_stories(q), q, href)
            content["items"] = [self.story_json(s) for s in content["items"]]
        elif kind == "issues":
            content = self.arrange(kind, self.filter_issues(q), q, href)
            content["items"] = [self.issue_brief(i) for i in content["items"]]
        else:
            content = self.arrange(kind, self.filter_people(kind, q), q, href)
            content["items"] = [self.person(kind, x) for x in content["items"]]
        return content

    # ---------- pages ----------
    def page(self, path, q):
        parts = path.strip("/").split("/")
        if len(parts) == 1 and parts[0] in self.s.pages:
            spec, values = self.s.pages[parts[0]], {}
        elif len(parts) == 2 and parts[0] in self.s.templates:
            spec = self.s.templates[parts[0]]
            values = self.get(spec["kind"], parts[1])
            spec = fill(spec, values)
        elif parts == ["haku"]:
            spec = self.search_spec(q.get("q", ""))
        else:
            raise HttpError(404, "not_found", f"No such page: {path}")
        blocks = []
        for b in spec["blocks"]:
            query = dict(b.get("query", {}))
            query.update(parse_qsl(q.get(f"block-{b['id']}", "")))          # Page.getApiUrl() filters
            if q.get(f"{b['content_type']}-order"):                          # Page.getSearchParameters()
                query["order"] = q[f"{b['content_type']}-order"]
            blocks.append(self.block(b, query))
        return {"href": "/api/v2/pages/" + path.strip("/"), "name": parts[0], "slug": "-".join(parts),
                "title": spec["title"], "blocks": blocks}

    def search_spec(self, text):
        """The search page: a list block for each kind with a title or name that holds the text;
        with no match, one block of a type the app doesn't know, which it shows as no results."""
        found = [{"id": 100 + n, "content_type": kind, "title": title, "view_type": "list", "query": {"search": text}}
                 for n, (kind, title) in enumerate((("stories", "Tarinat"), ("characters", "Hahmot"), ("authors", "Tekijät")))
                 if text and self.listing(kind, {"search": text})["total_count"]]
        return {"title": "Haku", "blocks": found or [{"id": 100, "content_type": "no-results"}]}

    def block(self, b, query):
        ctype = b["content_type"]
        out = {k: b.get(k) for k in ("id", "title", "theme", "link")}
        out.update(content_type=ctype, view_type=b.get("view_type", ""), sub_theme=b.get("sub_theme", ""),
                   status="published", in_search_page=False, future_release=False, load_content=False)
        if ctype in ("stories", "issues", "authors", "characters", "themes"):
            out["content"] = self.listing(ctype, query)
        elif ctype == "banner":
            out["content"] = {"name": b.get("title"), "banners": [
                {"id": b["id"] * 100 + n, "images": self.image(x["image"]), "text": x["text"],
                 "link": x.get("link"), "future_release": False} for n, x in enumerate(b["banners"], 1)]}
        elif ctype == "annual":
            out["content"] = self.annual_json(self.get("annuals", b["annual"]))
        elif ctype == "annuals":
            annuals = sorted(self.s.kinds["annuals"].values(), key=lambda a: a["id"])
            out["content"] = {"href": "/api/v2/pages/vuosikerrat", "total_count": len(annuals), "updated_at": now_text(),
                              "items": [self.annual_json(a) for a in annuals]}
        elif ctype == "articles":
            arts = sorted(self.s.kinds["articles"].values(), key=lambda a: a["id"])
            out["content"] = {"total_count": len(arts), "items": [
                {"id": a["id"], "pre_title": a["pre_title"], "title": a["title"], "text": a["text"],
                 "images": self.image(a["image"])} for a in arts]}
        elif ctype == "ruutu-videos":
            videos = sorted(self.s.kinds["videos"].values(), key=lambda v: v["id"])
            out["content"] = {"total_count": len(videos), "items": [
                {"id": v["id"], "title": v["title"], "description": v["description"],
                 "media": {"images": {"320x180": self.url(f"/images/{v['image']}.png")}}} for v in videos]}
        elif ctype == "text":
            out["content"] = {"content": b["content"]}
        return out

    # ---------- API handlers ----------
    def authenticate(self, q, body):
        if self.user:
            return {"code": "logged_in", "user": self.user_json(self.user), "logout_reason": None, "logout_time": None}
        if self.session:  # ended: logged out or pushed out by a newer session
            reason, when = self.session["ended"]
            return {"code": "logged_out", "user": None, "logout_reason": reason, "logout_time": when}
        return {"code": "not_logged_in", "user": None, "logout_reason": None, "logout_time": None}

    def voucher_authenticate(self, q, body):
        need(isinstance(body, dict) and isinstance(body.get("code"), str) and body["code"].strip(),
             400, "bad_request", "Voucher code missing")
        username = self.s.voucher_user(body["code"])
        token = self.s.start_session(username)
        result = {"status": "success", "code": "logged_in", "message": "Signed in with voucher",
                  "user": self.user_json(username)}
        return 200, result, [("Set-Cookie", session_cookie(token))]

    def logout(self, q, body):
        if self.user:
            self.session["ended"] = ["logout", now_text()]
        return 200, {"status": "success", "code": "logged_out", "message": "Signed out"}, [("Set-Cookie", session_cookie(""))]

    def user_data(self, q, body, username):
        d = self.require_user(username)
        u = self.s.users[username]
        return {"issue_favorites": {str(k): 1 for k in d["favorites"]["issues"]},
                "story_favorites": {str(k): 1 for k in d["favorites"]["stories"]},
                "issue_history": {str(k): v[:2] for k, v in d["history"]["issues"].items()},
                "story_history": {str(k): v[:2] for k, v in d["history"]["stories"].items()},
                "issue_ratings": {str(k): v for k, v in d["ratings"]["issues"].items()},
                "story_ratings": {str(k): v for k, v in d["ratings"]["stories"].items()},
                "settings": {"order_status": 1 if username in self.s.orders else 0,
                             "show_verify_email_dialog": not u.get("email_verified", False)}}

    def send_feedback(self, q, body):
        need(isinstance(body, dict) and all(isinstance(body.get(k), str) and body[k].strip() for k in ("title", "content")),
             400, "bad_request", "Feedback needs a title and content")
        self.s.feedback.append({"group": body.get("group"), "title": body["title"], "content": body["content"],
                                "user": self.user, "time": now_text()})
        number = len(self.s.feedback)
        return {"href": f"/api/v2/feedback/{number}", "status": "success"}

    def stories(self, q, body):
        return self.listing("stories", q)

    def story(self, q, body, story_id):
        return self.story_json(self.get("stories", story_id), full=True)

    def issues(self, q, body):
        return self.listing("issues", q)

    def issue(self, q, body, issue_id):
        return self.issue_json(self.get("issues", issue_id), full=q.get("stories-full") == "1")

    def people(kind):
        def handler(self, q, body, item_id=None):
            if item_id is None:
                return self.listing(kind, q)
            return self.person(kind, self.get(kind, item_id))
        return handler

    authors, characters, themes = people("authors"), people("characters"), people("themes")
    del people

    def get_page(self, q, body, path):
        return self.page(path, q)

    def rate(self, q, body, username, kind, item_id):
        d = self.require_user(username)
        self.get(kind, item_id)
        rating = body.get("rating") if isinstance(body, dict) else None
        need(isinstance(rating, int) and 1 <= rating <= 5, 400, "bad_request", "rating must be 1..5")
        d["ratings"][kind][int(item_id)] = rating
        return {"status": "success", "code": "rating_saved", "message": f"Rated {rating}"}

    def favorite(self, q, body, username, kind, item_id, add):
        d = self.require_user(username)
        item = self.get(kind, item_id)
        if add:
            d["favorites"][kind].setdefault(item["id"], time.time())
        else:
            d["favorites"][kind].pop(item["id"], None)
        return {"status": "success", "code": "favorite_added" if add else "favorite_removed",
                "message": f"{SINGULAR[kind]} {item['id']} {'added to' if add else 'removed from'} favorites"}

    def favorites(self, q, body, username, kind):
        d = self.require_user(username)
        favs = d["favorites"][kind]
        items = sorted((self.get(kind, i) for i in favs), key=lambda x: -favs[x["id"]])
        brief = self.story_json if kind == "stories" else self.issue_brief
        return {"href": f"/api/v2/users/{username}/favorites/{kind}", "total_count": len(items),
                "items": [brief(x) for x in items]}

    def history(self, q, body, username, kind, item_id):
        d = self.require_user(username)
        item = self.get(kind, item_id)
        page = body.get("page") if isinstance(body, dict) else None
        need(isinstance(page, int) and page >= 0, 400, "bad_request", "page must be a number")
        pages = len(item["pages"]) if kind == "stories" else self.s.issue_pages(item["id"])
        percent = round(min(100.0, 100.0 * page / pages), 1) if pages else 0.0
        issue_percent = None
        d["history"][kind][item["id"]] = [page, percent, time.time()]
        issue_page = body.get("issue_page")
        if kind == "stories" and isinstance(issue_page, int):  # the body's issue_page: page within the issue
            issue_pages = self.s.issue_pages(item["issue_id"])
            issue_percent = round(min(100.0, 100.0 * issue_page / issue_pages), 1)
            d["history"]["issues"][item["issue_id"]] = [issue_page, issue_percent, time.time()]
        return {"href": f"/api/v2/users/{username}/history/{kind}/{item['id']}", "message": "History saved",
                "read_percentage": percent, "issue_read_percentage": issue_percent}

    def share(self, q, body, username):
        self.require_user(username)
        need(isinstance(body, dict) and isinstance(body.get("story_id"), int), 400, "bad_request", "story_id needed")
        story = self.get("stories", body["story_id"])
        need(story["required_role"] in self.roles(), 403, "forbidden", "Sharing needs access to the story")
        token = next((t for t, v in self.s.shares.items() if v == (username, story["id"])), None)
        if token is None:
            token = secrets.token_urlsafe(9)
            self.s.shares[token] = (username, story["id"])
        return {"status": "success", "code": "share_created", "message": "Story shared", "token": token}

    def shared_story(self, q, body, token):
        shared = self.s.shares.get(token)
        need(shared is not None, 404, "not_found", "No such share")
        return self.story_json(self.get("stories", shared[1]), full=True)

    def customer_number(self, q, body, username):
        if self.user is None or self.user != username:
            raise HttpError(401, "unauthorized_access", "Sign in first", success=False)
        fields = ("firstName", "lastName", "customerNumber", "postalCode")
        if not isinstance(body, dict) or not all(isinstance(body.get(f), str) and body[f].strip() for f in fields) \
                or not re.fullmatch(r"\d{6,10}", body["customerNumber"].strip()):
            raise HttpError(400, "bad_request", "All fields are needed and the number has 6-10 digits", success=False)
        sub = self.s.subscriptions.get(body["customerNumber"].strip())
        if sub is None:
            raise HttpError(404, "no_subscription_found", "No subscription with that number", success=False)
        if sub["linked_to"] not in (None, username):
            raise HttpError(409, "customer_number_already_in_use", "Number is linked to another account",
                            success=False)
        if set(sub["roles"]) <= set(self.s.roles(username)):
            return {"success": False, "status": "error", "code": "user_already_has_reading_rights",
                    "message": "Account already has reading rights", "subscription": sub["name"]}
        sub["linked_to"] = username
        return {"success": True, "status": "success", "code": "subscription_added",
                "message": "Subscription linked", "subscription": sub["name"]}

    # ---------- files ----------
    def image_file(self, q, body, name):
        return file_response(name, "public, max-age=3600")

    def page_image(self, q, body, story_id, number, layer):
        story = self.get("stories", story_id)
        need(1 <= int(number) <= len(story["pages"]), 404, "not_found", "No such page")
        shared = self.s.shares.get(q.get("token", ""))
        if not (shared and shared[1] == story["id"]):
            need(self.user is not None, 401, "unauthorized", "Sign in to read")
            need(story["required_role"] in self.roles(), 403, "forbidden", "Story needs a paid role")
        return file_response("clear.png" if layer == "txt" else story["pages"][int(number) - 1] + ".png", "private, no-store")


def fill(value, values):
    """Puts an entity's fields into a page template's "{field}" placeholders."""
    if isinstance(value, dict):
        return {k: fill(v, values) for k, v in value.items()}
    if isinstance(value, list):
        return [fill(v, values) for v in value]
    if isinstance(value, str):
        return re.sub(r"\{(\w+)\}", lambda m: str(values.get(m.group(1), m.group(0))), value)
    return value


def session_cookie(token):
    if token:
        return f"{COOKIE}={token}; Path=/; HttpOnly; SameSite=Lax"
    return f"{COOKIE}=; Path=/; Max-Age=0; Expires=Thu, 01 Jan 1970 00:00:00 GMT"


def file_response(name, cache):
    path = os.path.join(DATA, "images", os.path.basename(name))
    need(os.path.isfile(path), 404, "not_found", "No such image")
    with open(path, "rb") as f:
        return Raw(200, "image/png", f.read(), [("Cache-Control", cache)])


class Raw:
    def __init__(self, status, ctype, data, headers=()):
        self.status, self.ctype, self.data, self.headers = status, ctype, data, list(headers)


# ---------- web pages (stand-ins for the sign-in, register and order services) ----------
def html_page(title, body, status=200, headers=()):
    doc = (f"<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
           f"<title>{html.escape(title)}</title></head><body><h1>{html.escape(title)}</h1>{body}</body></html>")
    return Raw(status, "text/html; charset=utf-8", doc.encode(), headers)


def form(action, fields, button, error=None):
    rows = "".join(f"<p><label>{label}<br><input name='{name}' type='{kind}'></label></p>" for name, label, kind in fields)
    err = f"<p class='error'>{html.escape(error)}</p>" if error else ""
    return f"{err}<form method='post' action='{action}'>{rows}<p><button type='submit'>{button}</button></p></form>"


LOGIN_FIELDS = [("username", "Käyttäjätunnus", "text"), ("password", "Salasana", "password")]


class Web:
    def __init__(self, api):
        self.api, self.s = api, api.s

    def redirect(self, path, headers=()):
        return Raw(302, "text/plain; charset=utf-8", b"", [("Location", self.api.url(path))] + list(headers))

    def login_form(self, q, f, error=None, status=200):
        links = ("<p><a href='/sacu/register'>Luo tunnus</a> · <a href='/sacu/login/voucher'>Lahjakoodi</a> · "
                 "<a href='/sacu/login/order'>Tilaa</a> · <a href='/sacu/login/help'>Mikä on tunnus?</a> · "
                 "<a href='/sacu/login/cancel'>Peruuta</a></p>")
        return html_page("Kirjaudu", form("/sacu/login", LOGIN_FIELDS, "Kirjaudu", error) + links, status)

    def login_post(self, q, f):
        if not self.s.check_password(f.get("username"), f.get("password")):
            return self.login_form(q, f, "Väärä tunnus tai salasana", 401)
        return self.redirect(LOGIN_OK, [("Set-Cookie", session_cookie(self.s.start_session(f["username"])))])

    def voucher_form(self, q, f, error=None, status=200):
        return html_page("Lahjakoodi", form("/sacu/login/voucher", [("code", "Koodi", "text")], "Kirjaudu", error), status)

    def voucher_post(self, q, f):
        try:
            username = self.s.voucher_user(f.get("code"))
        except HttpError as e:
            return self.voucher_form(q, f, e.body["message"], e.status)
        return self.redirect(LOGIN_OK, [("Set-Cookie", session_cookie(self.s.start_session(username)))])

    def authorization(self, q, f):  # the frontend's authorization link, then the sign-in service's
        return self.redirect(AUTHORIZATION_OK if self.api.user else "/sacu/login")

    def frontend_authorization(self, q, f):
        return self.redirect("/sacu/authorization" + ("?" + urlencode(q) if q else ""))

    def register_form(self, q, f, error=None, status=200):
        fields = LOGIN_FIELDS + [("first_name", "Etunimi", "text"), ("last_name", "Sukunimi", "text"),
                                 ("email", "Sähköposti", "email")]
        return html_page("Luo tunnus", form("/sacu/register", fields, "Luo tunnus", error), status)

    def register_post(self, q, f):
        username = (f.get("username") or "").strip()
        if not re.fullmatch(r"[a-z0-9._-]{3,30}", username):
            return self.register_form(q, f, "Tunnus: 3-30 merkkiä a-z, 0-9, . _ -", 400)
        if len(f.get("password") or "") < 6 or "@" not in (f.get("email") or ""):
            return self.register_form(q, f, "Salasana vähintään 6 merkkiä ja sähköposti tarvitaan", 400)
        if username in self.s.users:
            return self.register_form(q, f, "Tunnus on jo käytössä", 409)
        self.s.users[username] = {"username": username, "password": f["password"], "email": f["email"],
                                  "first_name": f.get("first_name", ""), "last_name": f.get("last_name", ""),
                                  "email_verified": False, "roles": [FREE_ROLE], "max_sessions": 3}
        return self.redirect(REGISTER_OK)

    def order_form(self, q, f, error=None, status=200):
        who = (f"<p>Kirjautuneena: {html.escape(self.api.user)}</p>" + form(ORDER_URL, [], "Tilaa")) if self.api.user \
            else form(ORDER_URL, LOGIN_FIELDS, "Kirjaudu ja tilaa", error)
        return html_page("Tilaa digilehti", "<p>Digilehti: kaikki lehdet ja tarinat.</p>" + who, status)

    def order_post(self, q, f):
        headers, username = [], self.api.user
        if username is None:
            if not self.s.check_password(f.get("username"), f.get("password")):
                return self.order_form(q, f, "Väärä tunnus tai salasana", 401)
            username = f["username"]
            headers.append(("Set-Cookie", session_cookie(self.s.start_session(username))))
        again = username in self.s.orders
        self.s.orders.setdefault(username, now_text())  # recorded as pending: no payment here
        return self.redirect(ORDER_SUCCESS2 if again else ORDER_SUCCESS, headers)

    def order_done(self, q, f):
        return html_page("Kiitos tilauksesta", f"<p>Tilaus on kirjattu (odottaa maksua).</p><p><a href='{ORDER_OK}'>Jatka</a></p>")

    def text(title, body):
        return lambda self, q, f: html_page(title, body)

    login_ok = text("Kirjautuminen onnistui", "<p>Voit palata sovellukseen.</p>")
    login_cancel = text("Kirjautuminen peruttu", "<p>Voit palata sovellukseen.</p>")
    register_ok = text("Tunnus luotu", "<p>Voit nyt kirjautua.</p>")
    order_ok = text("Tilaus valmis", "<p>Voit palata sovellukseen.</p>")
    del text

    def login_order(self, q, f):
        return self.redirect(ORDER_URL + ("?" + urlencode(q) if q else ""))

    def web_text(self, q, f, name):
        page = self.s.web[name]
        return html_page(page["title"], page["html"])

    def faq(self, q, f):
        page = self.api.page("ukk", {})
        return html_page(page["title"], "".join(f"<h2>{html.escape(b['title'])}</h2>{b['content']['content']}"
                                                for b in page["blocks"]))

    def story_links(self, stories):
        return "<ul>" + "".join(f"<li><a href='/api/v2/stories/{s['id']}'>{html.escape(s['title'])}</a></li>"
                                for s in stories) + "</ul>"

    def article(self, q, f, article_id):
        a = self.api.get("articles", article_id)
        stories = [self.api.get("stories", i) for i in a["story_ids"]]
        return html_page(a["title"], f"<p>{html.escape(a['pre_title'])}</p><img src='/images/{a['image']}.png'>"
                                     f"{a['text']}{self.story_links(stories)}")

    def video(self, q, f, video_id):
        v = self.api.get("videos", video_id)
        return html_page(v["title"], f"<img src='/images/{v['image']}.png' width='320'><p>{html.escape(v['description'])}</p>")

    def advent(self, q, f):
        free = sorted((s for s in self.s.kinds["stories"].values() if s["required_role"] == FREE_ROLE), key=lambda s: s["id"])
        return html_page("Joulukalenteri", "<p>Luukuista löytyy ilmaisia tarinoita.</p>" + self.story_links(free))

    def shared(self, q, f, token):
        shared = self.s.shares.get(token)
        if shared is None:
            raise HttpError(404, "not_found", "No such share")
        story = self.api.get("stories", shared[1])
        imgs = "".join(f"<p><img src='/media/stories/{story['id']}/pages/{n}/default.png?token={token}'></p>"
                       for n in range(1, len(story["pages"]) + 1))
        return html_page(story["title"], f"<p>{html.escape(shared[0])} jakoi tarinan.</p>{imgs}")


# (method, path pattern, handler, kind): kind "api" handlers get the parsed JSON body,
# "web" handlers the parsed form. Path groups become extra arguments.
ROUTES = [(m, re.compile(p + r"/?$"), h, kind) for m, p, h, kind in [
    ("GET", r"/api/v2/authenticate", Api.authenticate, "api"),
    ("POST", r"/api/v2/voucher/authenticate", Api.voucher_authenticate, "api"),
    ("GET", r"/sacu/logout", Api.logout, "api"),
    ("GET", r"/api/v2/users/([^/]+)/data", Api.user_data, "api"),
    ("POST", r"/api/v2/feedback", Api.send_feedback, "api"),
    ("GET", r"/api/v2/stories", Api.stories, "api"),
    ("GET", r"/api/v2/stories/([^/]+)", Api.story, "api"),
    ("GET", r"/api/v2/issues", Api.issues, "api"),
    ("GET", r"/api/v2/issues/([^/]+)", Api.issue, "api"),
    ("GET", r"/api/v2/authors(?:/([^/]+))?", Api.authors, "api"),
    ("GET", r"/api/v2/characters(?:/([^/]+))?", Api.characters, "api"),
    ("GET", r"/api/v2/themes(?:/([^/]+))?", Api.themes, "api"),
    ("GET", r"/api/v2/pages/(.+?)", Api.get_page, "api"),
    ("POST", r"/api/v2/users/([^/]+)/ratings/(stories|issues)/([^/]+)", Api.rate, "api"),
    ("PUT", r"/api/v2/users/([^/]+)/favorites/(stories|issues)/([^/]+)",
     lambda api, q, b, *a: api.favorite(q, b, *a, add=True), "api"),
    ("DELETE", r"/api/v2/users/([^/]+)/favorites/(stories|issues)/([^/]+)",
     lambda api, q, b, *a: api.favorite(q, b, *a, add=False), "api"),
    ("GET", r"/api/v2/users/([^/]+)/favorites/(stories|issues)", Api.favorites, "api"),
    ("POST", r"/api/v2/users/([^/]+)/history/(stories|issues)/([^/]+)", Api.history, "api"),
    ("POST", r"/api/v2/users/([^/]+)/shares", Api.share, "api"),
    ("GET", r"/api/v2/shares/stories/([^/]+)", Api.shared_story, "api"),
    ("POST", r"/api/v2/users/([^/]+)/subscriptions/customer-number", Api.customer_number, "api"),
    ("GET", r"/images/([a-z0-9-]+\.png)", Api.image_file, "api"),
    ("GET", r"/media/stories/([^/]+)/pages/(\d+)/(default|bg|txt)\.png", Api.page_image, "api"),
    ("GET", r"/sacu/login", Web.login_form, "web"),
    ("POST", r"/sacu/login", Web.login_post, "web"),
    ("GET", r"/sacu/login/ok", Web.login_ok, "web"),
    ("GET", r"/sacu/login/cancel", Web.login_cancel, "web"),
    ("GET", r"/sacu/login/order", Web.login_order, "web"),
    ("GET", r"/sacu/login/help", lambda w, q, f: w.web_text(q, f, "apua"), "web"),
    ("GET", r"/sacu/login/voucher", Web.voucher_form, "web"),
    ("POST", r"/sacu/login/voucher", Web.voucher_post, "web"),
    ("GET", r"/sacu/authorization", Web.authorization, "web"),
    ("GET", r"/sacu/authorization/ok", Web.login_ok, "web"),
    ("GET", r"/authorization", Web.frontend_authorization, "web"),
    ("GET", r"/sacu/register", Web.register_form, "web"),
    ("POST", r"/sacu/register", Web.register_post, "web"),
    ("GET", r"/sacu/register/ok", Web.register_ok, "web"),
    ("GET", r"/tilaa", Web.order_form, "web"),
    ("POST", r"/tilaa", Web.order_post, "web"),
    ("GET", r"/tilaa/(?:kiitos|vahvistettu)", Web.order_done, "web"),
    ("GET", r"/tilaa/valmis", Web.order_ok, "web"),
    ("GET", r"/ukk", Web.faq, "web"),
    ("GET", r"/(ehdot|tietosuoja)", Web.web_text, "web"),
    ("GET", r"/artikkelit/([^/]+)", Web.article, "web"),
    ("GET", r"/videot/([^/]+)", Web.video, "web"),
    ("GET", r"/joulukalenteri", Web.advent, "web"),
    ("GET", r"/jaettu/([^/]+)", Web.shared, "web"),
]]


def normalise(raw):
    """The path the app meant. Retrofit escapes '/' (and '?') in @Path values that are not marked
    encoded, so "/api/v2/issues/3" arrives as /%2Fapi%2Fv2%2Fissues%2F3 and a full image URL as
    /%2F%2Fhost%2Fimages%2Fx.png (its "http:" read as the scheme). Decoding, dropping a host that
    came along and folding leading slashes lets paths with and without a leading slash, and full
    URLs, reach the same place. Returns (path, query from inside the path)."""
    path, query = unquote(urlsplit(raw).path), urlsplit(raw).query
    if "?" in path:
        path, inner = path.split("?", 1)
        query = "&".join(x for x in (inner, query) if x)
    path = re.sub(r"^/*https?://[^/]*", "", path)
    path = re.sub(r"^///+[^/]*", "", path)
    return "/" + path.lstrip("/"), query


class Handler(BaseHTTPRequestHandler):
    server_version = "LataamoStandIn/1"
    protocol_version = "HTTP/1.1"

    def handle_any(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        with self.server.store.lock:
            result = self.dispatch(raw)
        if not isinstance(result, Raw):
            status, obj, headers = (result + ([],))[:3] if isinstance(result, tuple) else (200, result, [])
            result = Raw(status, "application/json; charset=utf-8", json.dumps(obj, ensure_ascii=False).encode(),
                         [("Cache-Control", "no-store")] + headers)
        self.send_response(result.status)
        self.send_header("Content-Type", result.ctype)
        self.send_header("Content-Length", str(len(result.data)))
        for name, value in result.headers:
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(result.data)

    def dispatch(self, raw):
        kind = None
        try:
            path, query = normalise(self.path)
            q = dict(parse_qsl(query, keep_blank_values=True))
            cookie = SimpleCookie(self.headers.get("Cookie") or "")
            host = self.headers.get("Host") or "localhost:%d" % self.server.server_port
            api = Api(self.server.store, "http://" + host, cookie[COOKIE].value if COOKIE in cookie else None)
            matched = [(r, r[1].match(path)) for r in ROUTES if r[1].match(path)]
            need(matched, 404, "not_found", f"Nothing at {path}")
            route = next(((r, m) for r, m in matched if r[0] == self.command), None)
            need(route, 405, "method_not_allowed", f"{self.command} not allowed on {path}")
            (_, _, handler, kind), m = route
            args = [g for g in m.groups() if g is not None]
            if kind == "web":
                return handler(Web(api), q, dict(parse_qsl(raw.decode("utf-8", "replace"))), *args)
            try:
                body = json.loads(raw) if raw.strip() else None
            except ValueError:
                raise HttpError(400, "bad_request", "Body is not JSON")
            return handler(api, q, body, *args)
        except HttpError as e:
            return html_page(e.body["message"], "", e.status) if kind == "web" else (e.status, e.body)
        except Exception as e:  # a fault here: answer 500, so the client is not left waiting
            self.log_error("%s on %s: %r", self.command, self.path, e)
            return 500, {"status": "error", "code": "server_error", "message": str(e)}

    do_GET = do_POST = do_PUT = do_DELETE = handle_any


class Server(ThreadingHTTPServer):
    daemon_threads = True
    request_queue_size = 64  # the app's OkHttp runs up to 30 requests at once


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the Lataamo app's server")
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--host", default="127.0.0.1")
    args = parser.parse_args()
    server = Server((args.host, args.port), Handler)
    server.store = Store()
    print(f"Lataamo backend stand-in ready on http://localhost:{server.server_port}/", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
