// Stand-in for the Getui push SDK's notification message (vendor SDK, not served).
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
    private final String taskId;
    private final String title;
    private final String content;

    public GTNotificationMessage(String taskId, String title, String content) {
        this.taskId = taskId;
        this.title = title;
        this.content = content;
    }

    public String getTaskId() { return taskId; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
}
