/*
 * Gson target for a push message's data, built by the messaging service from the message's string
 * map. Only Title and Message reach the shown notification; the other fields are parsed but not
 * read in that path.
 */
package com.solnera.gosolo.model;

import com.google.gson.annotations.SerializedName;

public class Notification {


    /**
     * All data values arrive as strings. Gson still fills number fields from numeric text, so
     * "Id":"42" becomes 42L, while non-numeric text makes parsing throw.
     */
    @SerializedName("Id")
    private Long Id;

    /**
     * Text and Message are separate keys. The shown notification uses Message for its body, not
     * Text.
     */
    @SerializedName("Text")
    private String Text;

    @SerializedName("Title")
    private String Title;

    @SerializedName("Status")
    private Integer Status;

    @SerializedName("Message")
    private String Message;

    @SerializedName("User_Id")
    private Long User_Id;

    @SerializedName("Item_Id")
    private String Item_Id;

    /**
     * Kept as the raw string. Nothing here parses it as a time.
     */
    @SerializedName("TimeOfSending")
    private String TimeOfSending;

    @SerializedName("NotificationImage")
    private String NotificationImage;

    @SerializedName("AdminNotification_Id")
    private String AdminNotification_Id;

    /**
     * This is a plain String, so a nested JSON object under this key does not map to it.
     */
    @SerializedName("AdminNotification")
    private String AdminNotification;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Long getUser_Id() {
        return User_Id;
    }

    public void setUser_Id(Long user_Id) {
        User_Id = user_Id;
    }

    public String getItem_Id() {
        return Item_Id;
    }

    public void setItem_Id(String item_Id) {
        Item_Id = item_Id;
    }

    public String getTimeOfSending() {
        return TimeOfSending;
    }

    public void setTimeOfSending(String timeOfSending) {
        TimeOfSending = timeOfSending;
    }

    public String getNotificationImage() {
        return NotificationImage;
    }

    public void setNotificationImage(String notificationImage) {
        NotificationImage = notificationImage;
    }

    public String getAdminNotification_Id() {
        return AdminNotification_Id;
    }

    public void setAdminNotification_Id(String adminNotification_Id) {
        AdminNotification_Id = adminNotification_Id;
    }

    public String getAdminNotification() {
        return AdminNotification;
    }

    public void setAdminNotification(String adminNotification) {
        AdminNotification = adminNotification;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }
}
