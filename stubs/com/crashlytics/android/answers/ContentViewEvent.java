// Stand-in for Answers' ContentViewEvent: a view of one piece of content.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent {
    public String contentId;
    public String contentName;
    public String contentType;

    /**
     * These setters return nothing here, while the real putContentId, putContentName and
     * putContentType return the event for chaining. The public fields exist only in this stub.
     */
    public void putContentId(String id) {
        contentId = id;
    }

    public void putContentName(String name) {
        contentName = name;
    }

    public void putContentType(String type) {
        contentType = type;
    }

    @Override
    public String toString() {
        return "content view " + contentType + "/" + contentName + "/" + contentId + " " + customAttributes;
    }
}
