/*
 * Extracts a representative colour from book cover bitmaps on a background thread and saves it to
 * the book record in the database. addBookCover queues a request and starts the shared worker
 * through BackgroundExecutor when the idle flag is set, clearing the flag first. The worker drains
 * the queue, picks the RGB of the most populous palette swatch for each cover and writes it via
 * DBAdapter, then sets idle back to true when the queue is empty. reset empties the queue and sets
 * idle, which also ends a running worker at its next loop check.
 */
package app.config;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.LOG;

import app.book.CacheKey;

import executor.BackgroundExecutor;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class PaletteBook {
    public static PaletteBook mInstance = new PaletteBook();
    public AtomicBoolean idle = new AtomicBoolean(true);
    public ConcurrentLinkedQueue<CoverRequest> pending = new ConcurrentLinkedQueue<>();
    /**
     * One Runnable object is reused for every run started by addBookCover.
     */
    public PaletteWorker worker = new PaletteWorker();

    public static PaletteBook getInstance() {
        return mInstance;
    }

    public synchronized void reset() {
        idle.set(true);
        pending.clear();
    }

    public class PaletteWorker implements Runnable {
        @Override
        public void run() {
            LOG.I("PaletteBook", "Thread start");
            // The loop runs while idle is false, so reset setting idle to true stops it after the
            // current item.
            while (!getIdle().get()) {
                try {
                    if (getPending().isEmpty()) {
                        getIdle().set(true);
                        return;
                    }
                    LOG.I("PaletteBook", "mBookColorLinkedQueue");

                    // The pending getter returns a raw queue, hence the cast on poll.
                    CoverRequest coverRequest = (CoverRequest) getPending().poll();

                    // Requests with a null or recycled bitmap are discarded without writing a
                    // colour.
                    if (coverRequest.getBitmap() == null || coverRequest.getBitmap().isRecycled()) {
                        continue;
                    }
                    int color = 0;
                    Palette palette = Palette.from(coverRequest.getBitmap()).generate();
                    int population = 0;
                    // keep the RGB of the swatch with the largest population
                    Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
                    // Population starts at 0, so each later swatch needs a strictly larger
                    // population; ties keep the earlier swatch in the order vibrant, dark vibrant,
                    // light vibrant, muted, dark muted, light muted.
                    if (vibrantSwatch != null && vibrantSwatch.getPopulation() > 0) {
                        // The mask drops the alpha byte, so 0xFF336699 becomes 0x336699.
                        color = vibrantSwatch.getRgb() & 0x00FFFFFF;
                        population = vibrantSwatch.getPopulation();
                    }
                    Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();
                    if (darkVibrantSwatch != null && darkVibrantSwatch.getPopulation() > population) {
                        color = darkVibrantSwatch.getRgb() & 0x00FFFFFF;
                        population = darkVibrantSwatch.getPopulation();
                    }
                    Palette.Swatch lightVibrantSwatch = palette.getLightVibrantSwatch();
                    if (lightVibrantSwatch != null && lightVibrantSwatch.getPopulation() > population) {
                        color = lightVibrantSwatch.getRgb() & 0x00FFFFFF;
                        population = lightVibrantSwatch.getPopulation();
                    }
                    Palette.Swatch mutedSwatch = palette.getMutedSwatch();
                    if (mutedSwatch != null && mutedSwatch.getPopulation() > population) {
                        color = mutedSwatch.getRgb() & 0x00FFFFFF;
                        population = mutedSwatch.getPopulation();
                    }
                    Palette.Swatch darkMutedSwatch = palette.getDarkMutedSwatch();
                    if (darkMutedSwatch != null && darkMutedSwatch.getPopulation() > population) {
                        color = darkMutedSwatch.getRgb() & 0x00FFFFFF;
                        population = darkMutedSwatch.getPopulation();
                    }
                    Palette.Swatch lightMutedSwatch = palette.getLightMutedSwatch();
                    if (lightMutedSwatch != null && lightMutedSwatch.getPopulation() > population) {
                        color = lightMutedSwatch.getRgb() & 0x00FFFFFF;
                        population = lightMutedSwatch.getPopulation();
                    }
                    if (color < 0 || color > 0xffffff) {
                        continue;
                    }
                    // When no swatch has any population the colour stays 0 and 0 is written; the
                    // row is addressed by the cache key's timestamp.
                    DBAdapter.getInstance().updateBookColor(coverRequest.getCacheKey().timestamp, color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private ConcurrentLinkedQueue getPending() {
        return pending;
    }

    private AtomicBoolean getIdle() {
        return idle;
    }

    /**
     * A null cache key is dropped, but a null bitmap is queued and later skipped by the worker.
     */
    public synchronized void addBookCover(Bitmap bitmap, CacheKey cacheKey) {
        LOG.I("PaletteBook", "addBookCover");
        if (cacheKey == null) {
            return;
        }
        pending.offer(new CoverRequest(bitmap, cacheKey));
        // The flag is cleared before starting the worker, so further adds while it runs only queue
        // their request.
        if (idle.get()) {
            idle.set(false);
            BackgroundExecutor.execute(worker);
        }
    }
}
