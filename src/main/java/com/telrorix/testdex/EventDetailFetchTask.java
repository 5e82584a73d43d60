/*
 * Downloads the event HTML page once, and for each DateRecord in the list fills its name from the
 * matching eventTitleId meta tag and its description from the matching eventUrlId tag. Then it
 * posts EventAdapterUpdater to the UI thread, so the list shows the filled records. It runs on the
 * executor that ListLoadDispatchRunnable hands it to.
 */
package com.telrorix.testdex;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class EventDetailFetchTask implements Runnable {
   final EventHtmlListActivity activity;
   private final List items;

   EventDetailFetchTask(EventHtmlListActivity activity, List items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public final void run() {
      try {
         String html = EventHtmlListActivity.downloadPage(EventHtmlListActivity.EVENT_HTML_URL);

         for (DateRecord record : (List<DateRecord>)this.items) {
            // Example: index 7 matches <meta eventTitleId="7">Title</meta> and the name becomes
            // "Title"; with no such tag the name is set to null. The quote after the index keeps 7
            // from matching 17.
            String titleRegex = String.format(".*?<meta eventTitleId=\"%s\">(.*?)</meta>.*?", record.index);
            Matcher titleMatcher = Pattern.compile(titleRegex, Pattern.DOTALL).matcher(html);
            record.name = titleMatcher.find() ? titleMatcher.group(1) : null;
            record.description = EventHtmlListActivity.matchEventUrl(html, record.index);
         }
      } catch (IOException e) {
         e.printStackTrace();
         this.activity.runOnUiThread(new EventAdapterUpdater(this, this.items));
         return;
      } catch (URISyntaxException e) {
         e.printStackTrace();
         return;
      }

      this.activity.runOnUiThread(new EventAdapterUpdater(this, this.items));
   }
}
