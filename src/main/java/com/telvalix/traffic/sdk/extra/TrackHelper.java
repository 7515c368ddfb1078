/*
 * Fluent builders for tracking events. track() gives a fresh helper whose screen, event and
 * download methods each return a builder holding that event's fields, and with(tracker) hands the
 * event over. Screen and Event fill a TrackMe with the type plus either a name or a category and
 * action. Download delegates to DownloadTracker, which sends nothing when that version was already
 * reported.
 */
package com.telvalix.traffic.sdk.extra;

import com.telvalix.traffic.sdk.TrackMe;
import com.telvalix.traffic.sdk.Tracker;

/**
 * Builds tracking events: TrackHelper.track().screen(path).url(url).with(tracker),
 * .event(category, action).with(tracker), .download().identifier(extra).with(tracker).
 */
public class TrackHelper {

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public Event event(String category, String action) {
        return new Event(category, action);
    }

    public Download download() {
        return new Download();
    }

    public static class Screen {
        /**
         * TrackMe.set removes a key whose value is null, so a null path or url leaves that field
         * out of the event.
         */
        private final TrackMe mTrackMe = new TrackMe().set("type", "screen");

        Screen(String path) {
            mTrackMe.set("name", path);
        }

        public Screen url(String url) {
            mTrackMe.set("url", url);
            return this;
        }

        public void with(Tracker tracker) {
            tracker.track(mTrackMe);
        }
    }

    public static class Event {
        private final TrackMe mTrackMe = new TrackMe().set("type", "event");

        Event(String category, String action) {
            mTrackMe.set("category", category).set("action", action);
        }

        public void with(Tracker tracker) {
            tracker.track(mTrackMe);
        }
    }

    public static class Download {
        private DownloadTracker.Extra mExtra;

        /**
         * A null extra gives a download url without an identifier.
         */
        public Download identifier(DownloadTracker.Extra extra) {
            mExtra = extra;
            return this;
        }

        public void with(Tracker tracker) {
            new DownloadTracker(tracker).trackOnce(mExtra);
        }
    }
}
