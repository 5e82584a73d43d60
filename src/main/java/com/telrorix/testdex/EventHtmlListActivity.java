/*
 * Shows a list of events from the game server, with text scraped from a shared HTML page added to
 * each event. Creating the tracker posts a request for the list. When showList receives a list, it
 * hides the loading indicator and a background task fills each record's title and URL from the
 * page before the adapter is set. Tapping an item reports its index to the server and opens
 * GuideActivity at the record's URL. The static helpers download that page over HTTP and pull
 * values out of meta tags by id.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinelor.gamefun.choibaionline.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class EventHtmlListActivity extends BaseActivity implements BetHistoryCallback, AdapterView.OnItemClickListener {
   /**
    * Address of the page holding the event meta tags, built from AppConstants.newsIp.
    */
   public static final String EVENT_HTML_URL = String.format("http://%s/metadata/eventhtmls.html", AppConstants.newsIp);
   /**
    * Set by EventAdapterUpdater once the records are ready.
    */
   EventListAdapter adapter;
   ListView listView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.eventhtmllist);
      this.getResources();
      this.setupHeader("Thông báo", false);
      // The empty view is shown while no adapter, or an empty one, is set.
      this.listView = (ListView)this.findViewById(R.id.lv_eventhtmllist);
      this.listView.setEmptyView(this.findViewById(R.id.empty_list_view));
      this.listView.setOnItemClickListener(this);
   }

   /**
    * Posts the list request through postRunnable as the tracker is created, and returns the
    * handler for server replies.
    */
   @Override
   protected final ServerMessageHandler createTracker() {
      this.postRunnable(new EventListLoadRequest(this));
      return new EventListPacketHandler(this);
   }

   /**
    * Positions with no item are ignored.
    */
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      DateRecord item = (DateRecord)parent.getItemAtPosition(position);
      if (item == null) {
         return;
      }

      // The event index goes out as an int with code -86 before the guide opens; description holds
      // the text matched from the eventUrlId tag, or null if none was found.
      int eventId = item.index;
      PacketReader reader = new PacketReader();
      reader.writeInt(eventId);
      Packet2 packet = PacketFactory.create(reader, -86);
      GameSocketClient.getInstance().sendRequest(packet);
      Intent intent = new Intent(this, GuideActivity.class);
      intent.putExtra("START_PAGE_URL_KEY", item.description);
      this.startActivity(intent);
   }

   @Override
   public final void showList(ArrayList eventList) {
      this.hideLoading();
      this.runOnUiThread(new ListLoadDispatchRunnable(this, eventList));
   }

   /**
    * Downloads the page on the calling thread, which blocks for up to the download timeouts.
    * Returns the text of the first eventDescId tag for the id, or null when the tag is missing or
    * the download fails.
    */
   public static String extractDescription(int eventUrlId) {
      String content = null;

      try {
         content = downloadPage(EVENT_HTML_URL);
         String match = String.format(".*?<meta eventDescId=\"%s\">(.*?)</meta>.*?", eventUrlId);
         Matcher m = Pattern.compile(match, Pattern.DOTALL).matcher(content);
         if (m.find()) {
            return m.group(1);
         }
      } catch (IOException e) {
         e.printStackTrace();
      } catch (URISyntaxException e) {
         e.printStackTrace();
      }

      return null;
   }

   /**
    * Uses the same download and then delegates to matchEventUrl; a failed download returns null,
    * just like a missing tag.
    */
   public static String extractEventUrl(int eventUrlId) {
      String content = null;

      try {
         content = downloadPage(EVENT_HTML_URL);
         return matchEventUrl(content, eventUrlId);
      } catch (IOException e) {
         e.printStackTrace();
      } catch (URISyntaxException e) {
         e.printStackTrace();
      }

      return null;
   }

   /**
    * Returns the text between the first eventUrlId tag for the id and the next </meta>, or null.
    * Example: for content <meta eventUrlId="3">page3</meta> and id 3 it returns "page3". DOTALL
    * lets the lazy groups cross line breaks, though downloadPage has already removed them.
    */
   static String matchEventUrl(String content, int eventUrlId) {
      String match = String.format(".*?<meta eventUrlId=\"%s\">(.*?)</meta>.*?", eventUrlId);
      Matcher m = Pattern.compile(match, Pattern.DOTALL).matcher(content);
      return m.find() ? m.group(1) : null;
   }

   /**
    * Fetches the page with a GET that asks for gzip, and returns the body as one string. Lines are
    * joined without their terminators, so "a\nb" becomes "ab". It throws on a bad URL or an I/O
    * failure.
    */
   public static String downloadPage(String pURL) throws URISyntaxException, IOException {
      URL url = new URL(pURL);
      HttpGet httpget = new HttpGet(url.toURI());
      httpget.addHeader("Accept-Encoding", "gzip");
      BasicHttpParams httpParams = new BasicHttpParams();
      // The connect timeout and the read timeout are both 10000 ms.
      HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
      HttpConnectionParams.setSoTimeout(httpParams, 10000);
      DefaultHttpClient client = new DefaultHttpClient(httpParams);
      try {
         HttpResponse response = client.execute(httpget);
         // BufferedHttpEntity reads the whole body into memory before it is decoded.
         InputStream instream = new BufferedHttpEntity(response.getEntity()).getContent();
         Header contentEncoding = response.getFirstHeader("Content-Encoding");
         InputStream inputstream;
         // The body is unzipped only when the server labels it gzip; otherwise the bytes are read
         // as they are.
         if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
            inputstream = new GZIPInputStream(instream);
         } else {
            inputstream = instream;
         }

         // InputStreamReader without a charset decodes with the platform default charset.
         BufferedReader rd = new BufferedReader(new InputStreamReader(inputstream), 8192);
         StringBuffer page = new StringBuffer();

         try {
            String line;
            while ((line = rd.readLine()) != null) {
               page.append(line);
            }
         } finally {
            rd.close();
         }
         return page.toString();
      } finally {
         // Shutting down the connection manager releases the client's connections, whether reading
         // succeeded or threw.
         client.getConnectionManager().shutdown();
      }
   }
}
