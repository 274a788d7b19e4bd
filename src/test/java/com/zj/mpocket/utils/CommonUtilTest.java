/*
 * Checks CommonUtil.checkIdCard against 18-character ID numbers. It must accept either case of the
 * X check character and reject a wrong check character, impossible dates, short input, other
 * letters and the empty string. It also checks that getDouble2format gives two decimals rounded
 * half up and "0.00" for unparsable text.
 */
package com.zj.mpocket.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void checkIdCardTakesOnlyRealDatesAndTheRightCheckCharacter() {
        assertTrue(CommonUtil.checkIdCard("11010519491231002X"));
        assertTrue(CommonUtil.checkIdCard("11010519491231002x"));
        assertTrue(CommonUtil.checkIdCard("440524188001010014"));
        assertFalse(CommonUtil.checkIdCard("110105194912310021")); // wrong check character
        assertFalse(CommonUtil.checkIdCard("11010519491331002X")); // month 13
        assertFalse(CommonUtil.checkIdCard("110105194902300020")); // 30 February
        assertFalse(CommonUtil.checkIdCard("1101051949123100")); // too short
        assertFalse(CommonUtil.checkIdCard("11010519491231002A"));
        assertFalse(CommonUtil.checkIdCard(""));
    }

    @Test
    public void getDouble2formatGivesTwoDecimalsRoundedHalfUp() {
        assertEquals("12.50", CommonUtil.getDouble2format(12.5));
        // 2.675 and 1.005 have no exact double value and sit just below the half, so these expect
        // the decimal digits as written to be rounded up.
        assertEquals("2.68", CommonUtil.getDouble2format(2.675));
        assertEquals("1.01", CommonUtil.getDouble2format(1.005));
        assertEquals("3.46", CommonUtil.getDouble2format("3.456"));
        assertEquals("0.00", CommonUtil.getDouble2format("abc"));
        // "" + null is the four-letter text "null", which does not parse, so it gives "0.00".
        assertEquals("0.00", CommonUtil.getDouble2format("" + null));
    }
}
