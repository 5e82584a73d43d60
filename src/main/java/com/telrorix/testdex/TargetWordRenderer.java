/*
 * Fills the week event fragment with the event's guide text, date title, target sentence and word
 * count, and highlights each target word inside the sentence. With no detail fragment it does
 * nothing, and with no event it shows only a no-event message.
 */
package com.telrorix.testdex;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.brinelor.gamefun.choibaionline.R;

import java.text.SimpleDateFormat;

final class TargetWordRenderer implements Runnable {
   final DropWordEventActivity owner;
   private final MailSummary event;

   TargetWordRenderer(DropWordEventActivity owner, MailSummary event) {
      this.owner = owner;
      this.event = event;
   }

   @Override
   public final void run() {
      if (this.owner.detailFragment == null) {
         return;
      }

      WeekEventFragment fragment = this.owner.detailFragment;
      MailSummary eventInfo = this.event;
      if (eventInfo == null) {
         fragment.targetWordView.setText("Không có sự kiện!");
      } else {
         String guide = fragment.getActivity().getString(R.string.dropword_targetword_guide);
         String tittle = fragment.getActivity().getString(R.string.dropword_targetword);
         fragment.guideView.setText(Html.fromHtml(guide));
         // Target words come from the event's ids and the displayed words from its names; both
         // arrays are replaced on each run.
         fragment.targetWords = eventInfo.ids.toArray(new String[eventInfo.ids.size()]);
         fragment.wordList = eventInfo.names.toArray(new String[eventInfo.names.size()]);
         String sentence = null;
         if (eventInfo.names != null) {
            // The sentence is each name followed by one space, so ["Hello", "world"] gives "Hello
            // world " with a trailing space.
            StringBuilder builder = new StringBuilder();
            if (eventInfo.names.size() > 0) {
               for (String nameIn : eventInfo.names) {
                  builder.append(nameIn + " ");
               }
            }

            sentence = builder.toString();
         }

         fragment.sentence = sentence;
         // The title resource is a format string that takes the start and end dates as dd/MM/yyyy;
         // without a start date, the title view keeps its earlier text.
         if (eventInfo.startDate != null) {
            tittle = String.format(tittle, new SimpleDateFormat("dd/MM/yyyy").format(eventInfo.startDate), new SimpleDateFormat("dd/MM/yyyy").format(eventInfo.endDate));
            fragment.titleView.setText(tittle);
         }

         SpannableStringBuilder spBuilder = new SpannableStringBuilder(fragment.sentence);
         // matchWords runs after sentence and targetWords are set, because the spans below read
         // the matchPositions it fills.
         fragment.matchWords();

         // Each span covers targetWords[i] starting at matchPositions[i]; for sentence "Hello
         // world " and target "world" at 6, it colors characters 6 to 10. Flag 33 is
         // SPAN_EXCLUSIVE_INCLUSIVE.
         for (int i = 0; i < fragment.matchPositions.length; i++) {
            spBuilder.setSpan(new ForegroundColorSpan(Color.rgb(204, 159, 12)), fragment.matchPositions[i], fragment.matchPositions[i] + fragment.targetWords[i].length(), 33);
         }

         fragment.targetWordView.setText(spBuilder);
         fragment.totalWordsView.setText(String.valueOf(eventInfo.count));
      }
   }
}
