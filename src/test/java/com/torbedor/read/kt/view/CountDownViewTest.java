package com.torbedor.read.kt.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The limited-time countdown of a store page's active-time item: what the view draws for the time left. */
@RunWith(RobolectricTestRunner.class)
public class CountDownViewTest {

    private static List<String> drawnText(CountDownView view) {
        List<String> texts = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void threeDaysAndFiveHoursLeftShowsAllTheirHours() {
        CountDownView view = new CountDownView(RuntimeEnvironment.getApplication());
        view.startCountDown(3 * 86400L + 5 * 3600L + 10 * 60L);
        // No day label under four days, so the hours hold the full count: 77:10:00.
        assertEquals(List.of("77", ":", "10", ":", "00"), drawnText(view));
    }
}
