/*
 * Sends the given book ids to a cloud endpoint as one comma-joined list and reports back through
 * Callback2. Build the fetcher from one id or an array, then call load. The HTTP listener hands
 * the result code (0 or 5) and the same id array to the stored callback. When there are no ids,
 * load answers with code 0 at once and makes no request. cancel stops the pending request and
 * clears it.
 */
package cloud.dalvetec;

import app.http.HttpTask;
import app.util3.StringUtils;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import net.jalvovia.ApiHttpClient;

public class BookIdsFetcher {
   public interface Callback2 {
      void onResult(int code, String[] ids);
   }

   public String[] ids;
   public Callback2 callback;
   public ApiHttpClient request;

   /**
    * A null or empty single id leaves ids null, so load skips the request and reports code 0
    * straight away.
    */
   public BookIdsFetcher(String ids) {
      if(!StringUtils.isNullText(ids)) {
         this.ids = new String[]{ids};
      }

   }

   public BookIdsFetcher(String[] ids) {
      this.ids = ids;
   }

   public void load(Callback2 callback) {
      this.callback = callback;
      if(this.ids != null && this.ids.length != 0) {
         this.request = new ApiHttpClient();
         // Only message types 0 and 5 reach the callback; every other event type is dropped. The
         // callback and ids are read through the static accessors when the event arrives, so a
         // later load's callback is the one that gets called.
         this.request.setListener(new OnHttpEventListener() {
            public void onHttpEvent(HttpTask task, int msgType, Object event) {
               switch(msgType) {
               case 0:
                  if(BookIdsFetcher.getCallback(BookIdsFetcher.this) != null) {
                     BookIdsFetcher.getCallback(BookIdsFetcher.this).onResult(0, BookIdsFetcher.getIds(BookIdsFetcher.this));
                  }
                  break;
               case 5:
                  if(BookIdsFetcher.getCallback(BookIdsFetcher.this) != null) {
                     BookIdsFetcher.getCallback(BookIdsFetcher.this).onResult(5, BookIdsFetcher.getIds(BookIdsFetcher.this));
                  }
               }

            }
         });
         StringBuilder sb = new StringBuilder();
         String[] idArray = this.ids;
         int length = this.ids.length;

         for(int i = 0; i < length; ++i) {
            String id = idArray[i];
            sb.append(id).append(",");
         }

         // Removes the trailing comma. The length check above ensures there is at least one, so
         // {"12","34"} becomes "12,34".
         sb = sb.deleteCharAt(sb.length() - 1);
         // enqueueAsync returns at once; the outcome arrives later through the listener set above.
         this.request.enqueueAsync(URL.appendAllParams(URL.CLOUD_DEL_BOOKS_URL + sb.toString()));
      } else if(this.callback != null) {
         this.callback.onResult(0, this.ids);
      }

   }

   public void cancel() {
      if(this.request != null) {
         this.request.cancel();
      }

      // Clearing the field turns a second cancel into a no-op.
      this.request = null;
   }

   public static String[] getIds(BookIdsFetcher fetcher) {
      return fetcher.ids;
   }

   public static Callback2 getCallback(BookIdsFetcher fetcher) {
      return fetcher.callback;
   }
}
