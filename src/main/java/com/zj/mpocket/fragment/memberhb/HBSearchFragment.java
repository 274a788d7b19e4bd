/*
 * Collects two money inputs and queries a case list from the server with them. check validates
 * that both fields are non-blank. It is used silently to set the search button's selected state as
 * text changes, and with toasts when the button is tapped. getData shows a wait dialog and sends
 * both trimmed values through NetApi. On a successful result code, it asks the host
 * HBSearchActivity to switch to a detail fragment built from the first case returned. Server
 * errors, empty results and transport failures are reported by toast.
 */
package com.zj.mpocket.fragment.memberhb;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.redpacket.HBSearchActivity;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.RedPacketCaseModel;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.EditTextMoneyView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HBSearchFragment extends BaseFragment implements TextWatcher
{
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.et1)
    EditTextMoneyView et1;
    @BindView(R.id.et2)
    EditTextMoneyView et2;
    @BindView(R.id.tvCheck)
    TextView tvCheck;

    public HBSearchFragment()
    {
        // Required empty public constructor
    }

    public static HBSearchFragment newInstance()
    {
        return new HBSearchFragment();
    }

    @Override
    protected void initView(View view)
    {


    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_hbsearch;
    }


    /**
     * The server is queried only after both fields pass validation. Otherwise, a toast names the
     * first empty field.
     */
    @OnClick(R.id.tvCheck)
    public void onClick()
    {
        if (check(true))
        {
            getData();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // The button is marked selected while either field is still blank, and unselected once
        // both have text.
        tvCheck.setSelected(!check(false));
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    /**
     * et1 is checked before et2, so only the first empty field is reported. Text made only of
     * whitespace counts as empty because it is trimmed first.
     */
    public boolean check(boolean isTip)
    {
        if (StringUtils.isEmpty(et1.getText().toString().trim()))
        {
            if (isTip)
            {
                showToast(getString(R.string.member_hb_search_tip1));
            }
            return false;
        }
        if (StringUtils.isEmpty(et2.getText().toString().trim()))
        {
            if (isTip)
            {
                showToast(getString(R.string.member_hb_search_tip2));
            }
            return false;
        }
        return true;
    }

    public void getData()
    {
        showWaitDialog("正在查询...");
        NetApi.getPocketCaseList(getActivity(), et1.getText().toString().trim(), et2.getText().toString().trim(), new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes)
            {
                hideWaitDialog();
                // A null body hides the dialog and shows no message.
                if (bytes != null)
                {
                    String result = new String(bytes);
                    try
                    {
                        JSONObject jsonObject = new JSONObject(result);
                        // A resultCode of "00" is treated as success. Any other code shows the
                        // server's msg text instead.
                        if ("00".equals(jsonObject.getString("resultCode")))
                        {
                            // Only the first case in dataList is used. The response's name becomes
                            // the detail title, and the trimmed et2 text becomes the detail price.
                            List<RedPacketCaseModel> list = JSON.parseArray(jsonObject.getString("dataList"), RedPacketCaseModel.class);
                            if (list != null && list.size() > 0)
                            {
                                ((HBSearchActivity) getActivity()).change(HBSearchDetailFragment.newInstance(list.get(0), jsonObject.getString("name"), et2.getText().toString().trim()));
                            }
                            else
                            {
                                showToast("找不到案例，请重新输入");
                            }
                        }
                        else
                        {
                            showToast(jsonObject.getString("msg"));
                        }
                    }
                    catch (JSONException e)
                    {
                        // Malformed JSON or a missing key is only logged, so the user sees no
                        // message.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable)
            {
                hideWaitDialog();
                // The dialog is hidden before the toast, so a failed request does not leave it on
                // screen.
                showToast("失败");
            }
        });
    }
}
