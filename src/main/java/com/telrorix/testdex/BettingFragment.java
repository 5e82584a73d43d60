/*
 * Fragment that shows one match's bet categories. onCreateView reads the match id and two team
 * names from the arguments, inflates the layout, wires five bet widgets and their labels to
 * listener objects that get this fragment, and creates empty counter lists. selectDetailType
 * tracks which category is active. When the category changes, it takes the old widget's current
 * selection as the outgoing one. It stamps both selections with the match id and title, then
 * reports them to selectionListener. The caller must assign selectionListener before
 * selectDetailType runs, and onCreateView must run first so the widgets exist.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import archer.client.widget.BaseFootballWidget;
import archer.client.widget.ChapbongWidget;
import archer.client.widget.ScoreWidget;
import archer.client.widget.SummaryResultWidget;
import archer.client.widget.TongsobongWidget;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

public final class BettingFragment extends Fragment
{
   public BettingFragment()
   {
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      // Without arguments, matchId stays 0 and both names stay null, so titles come out as "null -
      // null" from String.format.
      if (getArguments() != null)
      {
         this.matchId = getArguments().getInt("tranDauId");
         this.teamNameOne = getArguments().getString("nameTeam1");
         this.teamNameTwo = getArguments().getString("nameTeam2");
      }

      // attachToRoot is false because the fragment's host attaches the returned view itself.
      this.rootView = inflater.inflate(R.layout.match_detail, container, false);

      /*init widgets*/
      this.allMatchResultWidget = (SummaryResultWidget)rootView.findViewById(R.id.result_allmatch);
      this.allMatchResultWidget.setSelectedListener(new SummaryResultListener(this));
      this.firstHalfResultWidget = (SummaryResultWidget)rootView.findViewById(R.id.result_hiep1);
      this.firstHalfResultWidget.setSelectedListener(new FirstHalfResultListener(this));


      this.totalGoalWidget = (TongsobongWidget)rootView.findViewById(R.id.widget_tongsobong);
      this.totalGoalWidget.setItemSelectedListener(new TotalGoalsSelectionListener(this));
      this.firstHalfLabel = (TextView)rootView.findViewById(R.id.tv_hiep1);
      this.totalGoalLabel = (TextView)rootView.findViewById(R.id.tv_tsb);
      this.totalGoalLabel.setOnClickListener(new TotalGoalClickListener(this));

      this.scoreRatioWidget = (ScoreWidget)rootView.findViewById(R.id.widget_tisoAllmatch);
      this.scoreRatioWidget.setItemSelectedListener(new FootballWidgetListener(this));
      this.scoreRatioLabel = (TextView)rootView.findViewById(R.id.tv_tisoAllmatch);
      this.scoreRatioLabel.setOnClickListener(new RefreshClickListener(this));

      this.chapBongWidget = (ChapbongWidget)rootView.findViewById(R.id.widget_chapbong);
      this.chapBongWidget.setItemSelectedListener(new WidgetEventListener(this));
      this.chapBongLabel = (TextView)rootView.findViewById(R.id.tv_chapbong);
      this.chapBongLabel.setOnClickListener(new ButtonClickListener(this));

      /*init data lists*/
      this.allMatchItems = new ArrayList<Counter>();
      // The lists are recreated empty each time the view is created, so items from an earlier view
      // are dropped.
      this.firstHalfItems = new ArrayList<Counter>();
      this.totalGoalItems = new ArrayList<Counter>();
      this.scoreRatioItems = new ArrayList<Counter>();
      this.chapBongItems = new ArrayList<Counter>();
      return rootView;
   }

   /**
    * incoming is always stamped and must be non-null. If newDetail equals the active category, the
    * caller's outgoing is passed through. Otherwise the caller's outgoing is discarded and
    * replaced by the selection held by the previously active widget. Example: with Tongsobong
    * active, a call with Chapbong reads totalGoalWidget.getSelection() as outgoing and makes
    * Chapbong active. On the first call the type is None, so the default branch sends outgoing as
    * null.
    */
   protected final void selectDetailType(DetailType newDetail, BetSelection incoming, BetSelection outgoing)
   {
      // đặt tên trận đấu cho incoming
      applyMatchTitle(incoming);

      if (currentDetailType == newDetail)
      {
         // nếu outgoing != null thì đặt tên trận đấu cho outgoing
         if (outgoing != null)
         {
            applyMatchTitle(outgoing);
         }
         // newDetail là widget đang chọn
         selectionListener.onSelectionChanged(incoming, outgoing);
      }
      else
      {
         // lấy result cũ đang chọn ở widget đang active
         switch (currentDetailType)
         {
            case KetquaCaTran:
               // A selectedIndex of -1 means nothing is chosen, so takeSelection is skipped and
               // outgoing becomes null.
               outgoing = (allMatchResultWidget.selectedIndex != -1 ? allMatchResultWidget.takeSelection(allMatchResultWidget.selectedIndex) : null);
               break;
            case KetquaHiep1:
               outgoing = (firstHalfResultWidget.selectedIndex != -1 ? firstHalfResultWidget.takeSelection(firstHalfResultWidget.selectedIndex) : null);
               break;
            case Tongsobong:
               outgoing = totalGoalWidget.getSelection();
               break;
            case Tisobong:
               outgoing = scoreRatioWidget.getSelection();
               break;
            case Chapbong:
               outgoing = chapBongWidget.getSelection();
               break;
            default:
               outgoing = null;
               break;
         }

         // outgoing != null thì đặt tên trận đấu cho outgoing
         if (outgoing != null) {
            applyMatchTitle(outgoing);
         }

         // The type is switched before the callback, so a listener reading currentDetailType
         // already sees newDetail.
         currentDetailType = newDetail;

         // báo incomming của widget mới và outgoing của widget cũ
         selectionListener.onSelectionChanged(incoming, outgoing);
      }
   }

   /**
    * Changes the selection in place: its counter is set to matchId and its label is built from
    * both team names, for example "Arsenal" and "Chelsea" give "Arsenal - Chelsea".
    */
   private void applyMatchTitle(BetSelection selection)
   {
      selection.counter.setCount(matchId);
      selection.label = String.format("%s - %s", teamNameOne, teamNameTwo);
   }

   private View rootView;
   public int matchId;
   private String teamNameOne;
   private String teamNameTwo;

   // KẾT QUẢ CẢ TRẬN
   public SummaryResultWidget allMatchResultWidget;
   public List<Counter> allMatchItems;

   // KẾT QUẢ HIỆP 1
   public SummaryResultWidget firstHalfResultWidget;
   public List<Counter> firstHalfItems;

   public TongsobongWidget totalGoalWidget;
   public List<Counter> totalGoalItems;

   // TỈ SỐ BÓNG
   public ScoreWidget scoreRatioWidget;
   public List<Counter> scoreRatioItems;

   // CHẤP BÓNG
   public ChapbongWidget chapBongWidget;
   public List<Counter> chapBongItems;

   public SelectionListener selectionListener;
   /**
    * Starting at None means the first selectDetailType call with a real category takes the
    * switching branch.
    */
   public DetailType currentDetailType = DetailType.None;

   public TextView firstHalfLabel; // Kết quả hiệp 1
   public TextView totalGoalLabel;
   public TextView scoreRatioLabel;
   public TextView chapBongLabel;

   /**
    * Flips between VISIBLE and GONE. An INVISIBLE widget is left unchanged.
    */
   public static void toggleWidgetVisibility(BaseFootballWidget widget)
   {
      switch (widget.getVisibility())
      {
         case View.VISIBLE:
            widget.setVisibility(View.GONE);
            return;
         case View.GONE:
            widget.setVisibility(View.VISIBLE);
            break;
         default:
            break;
      }
   }

   public interface SelectionListener
   {
      /**
       * oldSelection may be null when the previous category had nothing selected or none was
       * active.
       */
      void onSelectionChanged(BetSelection newSelection, BetSelection oldSelection);
   }

   /**
    * None marks that no category has been selected yet.
    */
   protected enum DetailType
   {
      KetquaCaTran,
      KetquaHiep1,
      Tongsobong,
      Tisobong,
      Chapbong,
      None
   }

}
