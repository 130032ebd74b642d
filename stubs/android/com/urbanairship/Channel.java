/* Part of the push-library stand-in (see UAirship): the device channel and its tags. */
package com.urbanairship;

import java.util.HashSet;
import java.util.Set;

public class Channel {

    private final Set<String> tags = new HashSet<>();

    public synchronized Set<String> getTags() {
        return new HashSet<>(tags);
    }

    public TagEditor editTags() {
        return new TagEditor();
    }

    /** Collects changes; apply() writes them. */
    public class TagEditor {
        private final Set<String> added = new HashSet<>();
        private final Set<String> removed = new HashSet<>();

        public TagEditor addTag(String tag) {
            removed.remove(tag);
            added.add(tag);
            return this;
        }

        public TagEditor removeTag(String tag) {
            added.remove(tag);
            removed.add(tag);
            return this;
        }

        /**
         * This writes only to the in-memory set; the real library also sends the channel's tag
         * changes on to its server.
         */
        public void apply() {
            synchronized (Channel.this) {
                tags.removeAll(removed);
                tags.addAll(added);
            }
        }
    }
}
