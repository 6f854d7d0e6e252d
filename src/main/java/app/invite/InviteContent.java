/*
 * A mutable holder for the title, message, link, button text and image of one share invite.
 * ShareInviteHelper fills it and reads each field back through its getter.
 */
package app.invite;

public class InviteContent {
    /**
     * The fields are public, so code can bypass the setters. Each field stays null until it is
     * set.
     */
    public String image;
    public String link;
    public String title;
    public String buttonText;
    public String message;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
