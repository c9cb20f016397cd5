package com.velritia.rrdcommon.widget;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcustomize.main.Home;
import com.velritia.testsupport.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The quantity stepper of the spec sheet, and the square container. */
@RunWith(AppTestRunner.class)
public class WidgetTest {

    @Test
    public void countButtonStepsBetweenOneAndTheMaximumAndReportsEachCount() {
        Home.reset();
        ShopCountButton button = new ShopCountButton(RuntimeEnvironment.getApplication());
        List<Integer> counts = new ArrayList<>();
        button.setOnCountChangeListener(counts::add);
        button.setMaxCount(2);
        View plus = button.findViewById(R.id.btn_plus);
        View reduce = button.findViewById(R.id.btn_reduce);
        Home.tap(plus);
        assertFalse(plus.isEnabled());
        assertTrue(reduce.isEnabled());
        Home.tap(reduce);
        assertFalse(reduce.isEnabled());
        assertEquals(List.of(2, 1), counts);

        EditText typed = button.findViewById(R.id.txt_counter);
        typed.setText("9");
        assertEquals("2", typed.getText().toString());
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(2, (int) counts.get(2));
    }

    @Test
    public void squareLayoutIsAsTallAsItIsWide() {
        SquareLayout square = new SquareLayout(RuntimeEnvironment.getApplication());
        square.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, square.getMeasuredHeight());
    }
}
