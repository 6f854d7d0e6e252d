/*
 * Ordered group of Slide entries whose list is created on first add.
 */
package app.slide;

import java.util.ArrayList;

/**
 * 导航行（一组导航项）
 *
 */
public class SlideLine {

    public ArrayList<Slide> slides;

    public int getSlideCount() {
        int count = isEmpty() ? 0 : slides.size();
        return count;
    }

    public boolean isEmpty() {

        return null == slides || slides.isEmpty();
    }

    public void addSlide(Slide slide) {
        if (null == slides)
            slides = new ArrayList<Slide>();
        slides.add(slide);
    }

    public Slide getSlide(int index) {
        // Out-of-range indexes, such as 3 on a three-slide line, return null rather than throwing.
        if (index >= getSlideCount() || index < 0 || isEmpty())
            return null;

        return slides.get(index);
    }


}
