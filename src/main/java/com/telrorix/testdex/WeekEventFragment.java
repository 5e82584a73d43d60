/*
 * Fragment for one week of a word event. newInstance stores the week index in the arguments,
 * onCreate reads it back, and onCreateView binds four text views. requestWeek sends the session
 * token and a week index to the server. matchWords pairs each target word with an unused entry of
 * wordList while recording a position in sentence.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class WeekEventFragment extends Fragment {

    public TextView titleView;
    public TextView targetWordView;
    public TextView guideView;
    public String sentence;
    public String[] targetWords;
    public TextView totalWordsView;
    public String[] wordList;
    /**
     * <pre>
     * position of each target word in the sentence
     * {@link WeekEventFragment#matchWords()}
     * </pre>
     */
    public int[] matchPositions;


    private byte weekIndex;
    /**
     * temporary flag used by {@link WeekEventFragment#matchWords()}
     */
    private boolean[] usedFlags;


    public static WeekEventFragment newInstance(byte weekIndex) {
        WeekEventFragment fragment = new WeekEventFragment();
        Bundle args = new Bundle();
        args.putByte("weekIndex", weekIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments weekIndex stays 0; arguments survive fragment recreation, unlike
            // constructor values.
            weekIndex = args.getByte("weekIndex");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dropword_eventweek, container, false);
        titleView = (TextView) view.findViewById(R.id.tv_titleTarget);
        targetWordView = (TextView) view.findViewById(R.id.tv_target_word);
        guideView = (TextView) view.findViewById(R.id.tv_guideTarget);
        totalWordsView = (TextView) view.findViewById(R.id.tv_total_words);
        return view;
    }

    public static void requestWeek(byte weekIndex) {
        String token = GameSocketClient.getInstance().getCurrentSessionInfo().getToken();
        PacketReader body = new PacketReader();
        // The token is written before the week byte, and the packet goes out as command -95.
        body.writeString(token);
        body.writeByte(weekIndex);
        Packet2 request = PacketFactory.create(body, -95);
        GameSocketClient.getInstance().sendRequest(request);
    }

    public final void matchWords() {
        int count = targetWords.length;
        usedFlags = new boolean[wordList.length];
        matchPositions = new int[count];
        for (int i = 0; i < count; i++) {
            String word = targetWords[i];
            int fromIndex = 0;
            for (int j = 0; j < wordList.length; j++) {
                // Recorded at every step of the scan, so the value kept is the one from the step
                // that matched, or from the last entry when none did.
                matchPositions[i] = sentence.indexOf(word, fromIndex);
                if (wordList[j].equalsIgnoreCase(word)) {
                    if (!usedFlags[j]) {
                        usedFlags[j] = true;
                        break;
                    }
                    // Example: sentence "a b a", wordList {a, b, a}, targets {a, a}: the first a
                    // takes entry 0 at position 0; the second skips used entry 0, moves fromIndex
                    // to 1, and takes entry 2 at position 4.
                    fromIndex = matchPositions[i] + targetWords[i].length();
                }
            }
        }
    }
}
