package com.torbedor.iReader.View.box;

/**
 * One choice of a menu or a list of options: its id (what the choice is), its value (what it sets),
 * its label, and the drawables shown with it. A chosen option shows R.drawable.switch_on at its
 * right.
 */
public class Aliquot implements java.io.Serializable {
    public int mImageId;
    public int mNameId;
    public int mAliquotId;
    public int mAliquotValue;
    public String mContent;
    public int mSrcRightDrawableId;
    /** Background drawable and text colour of the option's tab; 0 keeps the default. */
    public int mBackgroundId;
    public int mAliquotColor;

    public Aliquot(int imageId, int nameId, int aliquotId) {
        mImageId = imageId;
        mNameId = nameId;
        mAliquotId = aliquotId;
    }

    /** An option shown by its label on the given background. */
    public Aliquot(String content, int backgroundId, int aliquotId) {
        mContent = content;
        mBackgroundId = backgroundId;
        mAliquotId = aliquotId;
    }
}
