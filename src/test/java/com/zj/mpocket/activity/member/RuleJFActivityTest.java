/*
 * Checks the points switch on RuleJFActivity and the clean-up date rules on EditRuleActivity. Each
 * tap on the switch goes through a confirmation dialog: the first confirmed tap selects it, and
 * the second opens EditRuleActivity while the switch ends unselected. On EditRuleActivity the date
 * row is enabled according to the checked radio button, and the picker's default date is compared
 * with yesterday's month and day.
 */
package com.zj.mpocket.activity.member;

import static com.zj.mpocket.activity.member.MemberManagerListActivityTest.click;
import static com.zj.mpocket.activity.member.MemberManagerListActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.zj.mpocket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RuleJFActivityTest {

    @Test
    public void turningPointsOnAsksForTiersThenForTheRules() {
        RuleJFActivity a = Robolectric.buildActivity(RuleJFActivity.class).setup().get();
        // The first tap needs the dialog's ok before the switch is selected.
        click(a.findViewById(R.id.checkbox_toggle));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertTrue(a.findViewById(R.id.checkbox_toggle).isSelected());
        click(a.findViewById(R.id.checkbox_toggle));
        // Confirming the second dialog starts EditRuleActivity, and the switch is left unselected.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertEquals(EditRuleActivity.class.getName(), next(a));
        assertFalse(a.findViewById(R.id.checkbox_toggle).isSelected());
    }

    // the clean-up date can be picked only while "every year" is checked; the range ends yesterday
    @Test
    public void theCleanUpDateIsPickedOnlyForTheYearlyOption() {
        EditRuleActivity a = Robolectric.buildActivity(EditRuleActivity.class).setup().get();
        assertFalse(a.findViewById(R.id.clean_year_lin).isEnabled());
        ((RadioButton) a.findViewById(R.id.clean_year_button)).setChecked(true);
        assertTrue(a.findViewById(R.id.clean_year_lin).isEnabled());
        click(a.findViewById(R.id.clean_year_lin));
        // Finishing the picker without touching it keeps its default date, which the lines below
        // expect to be yesterday.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls back across month and year ends, so on the first of a month the
        // expected values are the previous month and its last day. MONTH counts from 0, hence the
        // +1, and %02d pads both to two digits like the labels.
        yesterday.add(Calendar.DATE, -1);
        assertEquals(String.format("%02d", yesterday.get(Calendar.MONTH) + 1), ((TextView) a.findViewById(R.id.clean_month1)).getText().toString());
        assertEquals(String.format("%02d", yesterday.get(Calendar.DATE)), ((TextView) a.findViewById(R.id.clean_day1)).getText().toString());
        ((RadioButton) a.findViewById(R.id.clean_never_button)).setChecked(true);
        assertFalse(a.findViewById(R.id.clean_year_lin).isEnabled());
    }
}
