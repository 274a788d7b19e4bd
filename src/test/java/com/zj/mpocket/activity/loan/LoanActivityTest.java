/*
 * Drives the loan application wizard, LoanActivity, against a backend that Backends.start brings
 * up once for the class and that tests seed and read through records and find. Each test stores
 * merchant M1001 in the "user_info_gh" preferences and passes a LoanerApplyInfo as the
 * "apply_record" extra. It then works the wizard's pages, which are the fragments in a.fragments
 * shown by a.viewPager. A click idles the main looper so the work it posted has run. Results that
 * come later are awaited with Backends.idleUntil on the page index, a toast or a stored record
 * before they are asserted.
 */
package com.zj.mpocket.activity.loan;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.fragment.loan.Loan6Fgm;
import com.zj.mpocket.model.LoanInfoModel;
import com.zj.mpocket.model.LoanRulesInfo;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoanActivityTest {

    /**
     * Shared by every test of the class; the records a test adds, such as ids "9" and "10", are
     * not removed by this class.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void endCountdowns() throws Exception {
        // Runs after every test, including one that failed, so whatever Backends.endCountdowns
        // stops does not carry into the next test.
        Backends.endCountdowns();
    }

    private View page(LoanActivity a, int index) {
        // The index is the wizard step. Fragment.getView is null until that fragment's view
        // exists, so tests read page(a, n) only once the pager has reached step n.
        return a.fragments.get(index).getView();
    }

    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private static void click(View page, int id) {
        // The cast means the id must name a view inside this page, or the call throws.
        page.findViewById(id).performClick();
        // Idling right after the click runs what the click posted, so a toast it shows is already
        // the latest one on the next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Step one saves the applicant (with the SMS code) and opens a record; step two the shop and loan. */
    @Test
    public void savesEachStepAndMovesOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // et_username is expected to show the contacts value from merchant_info, 王小明, so the
        // wizard takes the applicant from these preferences.
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_info",
                "{\"name\":\"小王水果店\",\"contacts\":\"王小明\",\"identity_card\":\"410502199001011234\"}");
        LoanerApplyInfo info = new LoanerApplyInfo();
        info.setLoanids("L02");
        // The product is the backend's own L02 entry, turned from JSON into a LoanInfoModel, so
        // the form shows what the backend serves.
        info.setLoanInfo(JSON.parseObject(backend.find("loan_products", "ids", "L02").toJSONString(), LoanInfoModel.class));
        Intent intent = new Intent(app, LoanActivity.class).putExtra("apply_record", info);
        final LoanActivity a = Robolectric.buildActivity(LoanActivity.class, intent).setup().get();

        View one = page(a, 0);
        assertEquals("王小明", ((TextView) one.findViewById(R.id.et_username)).getText().toString());
        type(one, R.id.et_bacc_num, "6222020200112233445");
        type(one, R.id.et_address, "安阳市文峰区中华路1号");
        type(one, R.id.et_userphone, "13900000003");
        click(one, R.id.btn_loan_next);
        // Phone and details are filled but the SMS code is empty, so next only shows this toast.
        assertEquals("手机验证码未填写", ShadowToast.getTextOfLatestToast());
        click(one, R.id.tv_chang_authcode);
        Backends.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code the backend stored for this phone in sms_codes is typed back, as a user would
        // copy it from the text message.
        type(one, R.id.et_smscode, backend.find("sms_codes", "phone", "13900000003").getString("code"));
        click(one, R.id.btn_loan_next);
        Backends.idleUntil(() -> a.viewPager.getCurrentItem() == 1);
        // Saving step one creates the loan_records entry found by this phone, with flow 1 and a
        // can-loan amount of 30000.
        JSONObject record = backend.find("loan_records", "phone", "13900000003");
        assertEquals("30000", record.getString("can_loan_amt"));
        assertEquals(1, record.getIntValue("flow"));

        View two = page(a, 1);
        assertEquals("小王水果店", ((TextView) two.findViewById(R.id.et_name)).getText().toString());
        // 1万 means ten thousand; savesTheDefaultAmountAndTermOfStepTwo checks that this default is
        // stored as loan_amt 10000.
        assertEquals("1万", ((TextView) two.findViewById(R.id.text3)).getText().toString());
        assertEquals("等额本金", ((TextView) two.findViewById(R.id.text5)).getText().toString());
        click(two, R.id.btn_loan_next);
        Backends.idleUntil(() -> a.viewPager.getCurrentItem() == 2);
        // record was fetched before step two was saved, so these checks rely on find returning the
        // stored record that the backend then updates to flow 23, with work set to the shop name.
        assertEquals(23, record.getIntValue("flow"));
        assertEquals("小王水果店", record.getString("work"));
        assertEquals("资料上传", a.getTitle().toString());
        // Step three opens on the label for the front photo of the ID card.
        assertEquals("身份证正面照", ((TextView) page(a, 2).findViewById(R.id.tv11)).getText().toString());
    }

    /** LoanActivity resumed at step two of a new record ids for product loanids; canLoanAmt may be null. */
    private static LoanActivity resumeAtStepTwo(String ids, String loanids, String canLoanAmt) {
        // Seeds a loan_records entry and a LoanerApplyInfo that agree on ids, loanids, flow 1 and
        // can_loan_amt; flow 1 is expected to reopen the wizard at page 1. Each caller passes its
        // own ids so that find by ids returns the record it seeded.
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_info", "{\"name\":\"小王水果店\"}");
        backend.records("loan_records").add(new JSONObject().fluentPut("ids", ids).fluentPut("merchant_id", "M1001")
                .fluentPut("loanids", loanids).fluentPut("create_time", "20240601090000").fluentPut("flow", 1).fluentPut("can_loan_amt", canLoanAmt));
        LoanerApplyInfo info = new LoanerApplyInfo();
        info.setLoanids(loanids);
        info.setLoanRecordId(ids);
        info.setFlow(1);
        info.setCan_loan_amt(canLoanAmt);
        info.setLoanInfo(JSON.parseObject(backend.find("loan_products", "ids", loanids).toJSONString(), LoanInfoModel.class));
        Intent intent = new Intent(app, LoanActivity.class).putExtra("apply_record", info);
        return Robolectric.buildActivity(LoanActivity.class, intent).setup().get();
    }

    /** Resumed at step two: the shown default amount and term are what it saves. */
    @Test
    public void savesTheDefaultAmountAndTermOfStepTwo() throws Exception {
        // Product L02 with a can-loan amount of 30000 shows the 1万 default of the first test.
        final LoanActivity a = resumeAtStepTwo("9", "L02", "30000");
        assertEquals(1, a.viewPager.getCurrentItem());
        click(page(a, 1), R.id.btn_loan_next);
        Backends.idleUntil(() -> a.viewPager.getCurrentItem() == 2);
        JSONObject record = backend.find("loan_records", "ids", "9");
        // Pressing next without changing anything saves the shown default amount, 10000, and term,
        // 6.
        assertEquals("10000", record.getString("loan_amt"));
        assertEquals("6", record.getString("limit_time"));
    }

    /** The spinner form of step two shows the product's choices and saves the chosen ones. */
    @Test
    public void theSpinnerFormOfStepTwoSavesItsChoices() throws Exception {
        // Product L01 with no can-loan amount. Loan6Fgm is added over the activity's content, and
        // commitNow creates its view at once, so form.getView is not null on the next line.
        LoanActivity a = resumeAtStepTwo("10", "L01", null);
        Loan6Fgm form = new Loan6Fgm();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        Spinner amount = (Spinner) form.getView().findViewById(R.id.loan_amount_spinner);
        // L01 offers three amounts; index 1 of the amount spinner is expected to save 50000, and
        // index 1 of the repayment spinner repay_way 3.
        assertEquals(3, amount.getCount());
        amount.setSelection(1);
        ((Spinner) form.getView().findViewById(R.id.repay_way_spinner)).setSelection(1);
        // Idling runs anything the two selections posted before next is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(form.getView(), R.id.btn_loan_next);
        JSONObject record = backend.find("loan_records", "ids", "10");
        // This form is not one of the pager's pages, so the wait is on the stored record reaching
        // flow 23 rather than on the page index.
        Backends.idleUntil(() -> record.getIntValue("flow") == 23);
        assertEquals("50000", record.getString("loan_amt"));
        assertEquals("3", record.getString("limit_time"));
        assertEquals("3", record.getString("repay_way"));
        assertEquals("小王水果店", record.getString("work"));
    }

    /** Resumed at the rules: they must be agreed to before the application goes for review. */
    @Test
    public void submitsForReviewOnceTheRulesAreAgreed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        // The product body comes from L01 while the record is for L03; the rules list attached to
        // it is the whole loan_rules table.
        LoanInfoModel product = JSON.parseObject(backend.find("loan_products", "ids", "L01").toJSONString(), LoanInfoModel.class);
        product.setRulesList(JSON.parseArray(backend.records("loan_rules").toJSONString(), LoanRulesInfo.class));
        LoanerApplyInfo info = new LoanerApplyInfo();
        info.setLoanids("L03");
        info.setLoanRecordId("4");
        info.setFlow(24);
        info.setLoanInfo(product);
        Intent intent = new Intent(app, LoanActivity.class).putExtra("apply_record", info);
        final LoanActivity a = Robolectric.buildActivity(LoanActivity.class, intent).setup().get();
        // Flow 24 is expected to reopen the wizard at page 6, the rules page.
        assertEquals(6, a.viewPager.getCurrentItem());
        View rules = page(a, 6);
        assertEquals("我已阅读并同意《借款协议》、《个人信息授权书》", ((TextView) rules.findViewById(R.id.tv_agree)).getText().toString());
        click(rules, R.id.btn_loan_next);
        // With the agree box unticked, next shows only this toast.
        assertEquals("请点击已阅读全部条例", ShadowToast.getTextOfLatestToast());
        click(rules, R.id.img_agree);
        click(rules, R.id.btn_loan_next);
        Backends.idleUntil(() -> a.viewPager.getCurrentItem() == 7);
        assertEquals("申请完结", a.getTitle().toString());
        // Submitting moves record 4 to flow 7 and the wizard to its last page, 7.
        assertEquals(7, backend.find("loan_records", "ids", "4").getIntValue("flow"));
        click(page(a, 7), R.id.bt_loan_detail);
        // The detail button passes the record's ids on as recordIds.
        assertEquals("4", shadowOf(a).getNextStartedActivity().getStringExtra("recordIds"));
    }
}
