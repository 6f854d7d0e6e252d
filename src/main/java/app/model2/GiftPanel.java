package app.model2;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists start empty rather than null, so they can be iterated directly.
 */
public class GiftPanel {

    public boolean enabled;
    public String title;
    public String hint;
    public String buttonText;
    public String tips;
    public String notice;
    public String rules;
    public List<GiftGroup> giftGroups = new ArrayList<>();
    public List<GiftItem> gifts = new ArrayList<>();
    public String url;
    public boolean showBanner;
    /** The campaign the panel belongs to, sent with each claim. */
    public String triggerCode;
}
