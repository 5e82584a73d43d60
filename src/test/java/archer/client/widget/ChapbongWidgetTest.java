package archer.client.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.LinearLayout;

import com.brinelor.gamefun.choibaionline.R;
import com.telrorix.testdex.BetSelection;
import com.telrorix.testdex.BetType;
import com.telrorix.testdex.Counter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The handicap widget: odds land in the cell of their bet type, unpriced cells hide, a pick reports that bet type and stays selected until taken. */
@RunWith(RobolectricTestRunner.class)
public class ChapbongWidgetTest {

	private BetSelection picked;
	private BetSelection dropped;

	@Test
	public void oddsFillTheirCellAndAPickReportsItsBetType() {
		ChapbongWidget widget = new ChapbongWidget(RuntimeEnvironment.getApplication(), null);
		widget.setBets(Arrays.asList(new Counter(1.85f, BetType.ChuNhaCuaTren0p5.ordinal()),
				new Counter(2.1f, BetType.KhachCuaDuoi3p5.ordinal())));
		widget.clearSelections();

		LinearLayout home = (LinearLayout) widget.findViewById(R.id.ll_chapbongTeam1);
		LinearLayout away = (LinearLayout) widget.findViewById(R.id.ll_chapbongTeam2);
		KeoItemWidget homeCell = (KeoItemWidget) home.getChildAt(6);
		assertEquals("1(-0.5)", homeCell.label.getText().toString());
		assertEquals("1.85", homeCell.oddsText.getText().toString());
		// The away row counts down from KhachCuaDuoi3p5, so its first cell holds that type.
		KeoItemWidget awayCell = (KeoItemWidget) away.getChildAt(0);
		assertEquals("2.1", awayCell.oddsText.getText().toString());
		assertEquals(View.GONE, home.getChildAt(0).getVisibility());
		assertEquals(View.VISIBLE, awayCell.getVisibility());

		widget.setItemSelectedListener((now, before) -> { picked = now; dropped = before; });
		awayCell.performClick();
		assertEquals(BetType.KhachCuaDuoi3p5.ordinal(), picked.counter.getLimit());
		assertEquals(2.1f, picked.counter.weight, 0f);
		assertNull(dropped);
		// The widget keeps the pick until the match page takes it back when another widget is used.
		assertEquals(BetType.KhachCuaDuoi3p5.ordinal(), widget.getSelection().counter.getLimit());
		assertNull(widget.getSelection());
	}
}
