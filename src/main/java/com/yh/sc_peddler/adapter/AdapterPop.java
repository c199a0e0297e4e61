/*
 * Renders one row per DoorElement: a title and a FlowLayout of options built from that element's
 * entries. Choosing an option marks only that entry checked and reports its id through
 * CheckInterface. "activity" rows report through checkChild; all other rows report through
 * checkMoneyChild. For "locks" rows when doorType is "XSN" or "XSNG", the element's usePointStatus
 * and the chosen description decide whether the prompt and the point checkbox appear. That
 * checkbox writes the element's byPoint flag. The list must be given through the second
 * constructor or setResult before the RecyclerView binds rows.
 */
package com.yh.sc_peddler.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.bean.DoorElement;
import com.yh.sc_peddler.bean.DoorElementList;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.Flow;
import com.yh.sc_peddler.view.FlowEntity;
import com.yh.sc_peddler.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AdapterPop extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FragmentActivity context;
    /**
     * Reassigned each time a MyViewHolder is built; onBindViewHolder reads the title through
     * holder.itemView instead.
     */
    TextView tv_name;

    /**
     * checkChild gets the chosen id for "activity" rows, or 988 when such a row is deselected.
     * checkMoneyChild gets entry ids for all other rows, and 0 after the last row binds.
     */
    public interface CheckInterface {
        void checkChild(long flag);
        void checkMoneyChild(long flag);
    }

    private CheckInterface checkInterface;

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * Set only by the first constructor. With the list constructor it stays null, so the
     * "XSN"/"XSNG" lock branch never matches.
     */
    private String doorType;

    /**
     * One row per element; the listeners change the checks and byPoint flags of these same
     * objects, so the caller sees the selections in its own list.
     */
    private List<DoorElement> DoorElementResult;

    public void setResult(List<DoorElement> result) {
        this.DoorElementResult = result;
    }

    public AdapterPop(FragmentActivity context, String doorType) {
        this.doorType = doorType;
        this.context = context;
    }

    public AdapterPop(FragmentActivity context, List<DoorElement> result) {
        this.context = context;
        this.DoorElementResult = result;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_page1details_add_shopping, parent, false));

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Rows whose element has no entries show only the title and return early. They get no
        // options, no listener, and, if last, no closing checkMoneyChild(0) call.
        final DoorElement doorElement = DoorElementResult.get(position);
        final List<DoorElementList> elementListList = doorElement.getElementListList();
        String typeDesc = doorElement.getCode_type_desc();
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(typeDesc);
        if(elementListList == null || elementListList.size() < 1) return;
        List<Flow> list = new ArrayList<>();
        for (int j = 0; j < elementListList.size(); j++) {
            // Each option's id is the entry id turned into a string, the same form
            // setDefaultSelectId expects below.
            Flow mFlow = new FlowEntity(elementListList.get(j).getId()+"",elementListList.get(j).getCode_desc());
            list.add(mFlow);
        }

        ((MyViewHolder) holder).mFlowLayout.setFlowData(list);

        final String code_type = doorElement.getCode_type();
        // Non-empty types other than "activity" start with their first entry selected and checked;
        // "activity" rows start with nothing chosen.
        if (!StringUtils.isEmpty(code_type) && !"activity".equals(code_type)) {
            long id = elementListList.get(0).getId();
            ((MyViewHolder) holder).mFlowLayout.setDefaultSelectId(id+"");
            elementListList.get(0).setChecks(true);
        }

        ((MyViewHolder) holder).mFlowLayout.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int position, String selectData) {
                // Keeps at most one entry checked: the chosen index becomes true and all others
                // false. Position -1 therefore clears every entry.
                for (int i = 0; i < elementListList.size(); i++) {
                    if (i == position) {
                        elementListList.get(i).setChecks(true);
                    } else {
                        elementListList.get(i).setChecks(false);
                    }
                }

                // Position -1 means the current option was deselected. An "activity" row reports
                // 988, and every row shows a toast asking for another value.
                if (position == -1) {
                    if ("activity".equals(code_type)) {
                        checkInterface.checkChild(988l);
                    }
                    Toast.makeText(context,"请选择另外一个值!",Toast.LENGTH_SHORT).show();
                } else {
                    if ("activity".equals(code_type)) {
                        long moneyID = elementListList.get(position).getId();
                        if (checkInterface != null)
                            checkInterface.checkChild(moneyID);
                    } else {
                        String codeDesc = elementListList.get(position).getCode_desc();
                        // Point handling applies only to "locks" rows of an "XSN" or "XSNG" door.
                        // Every other non-activity row just hides the checkbox.
                        if("locks".equals(code_type) && ("XSN".equals(doorType) || "XSNG".equals(doorType)) ){
                            // Statuses 0 and 1 decide by the chosen description. "无" hides both
                            // views and clears byPoint; "58锁孔" depends on the user's coupon; any
                            // other description shows the checkbox.
                            if(doorElement.getUsePointStatus() == 0 || doorElement.getUsePointStatus() == 1){
                                if("无".equals(codeDesc)) {
                                    ((MyViewHolder) holder).prompt.setVisibility(View.GONE);
                                    ((MyViewHolder) holder).cbJfdh.setVisibility(View.GONE);
                                    ((MyViewHolder) holder).cbJfdh.setChecked(false);
                                    doorElement.setByPoint(false);
                                } else if("58锁孔".equals(codeDesc)){

                                    // A current user with discountCoupon 1 sees the prompt and no
                                    // checkbox. Hiding the checkbox also unchecks it, which fires
                                    // any listener left on it from an earlier choice.
                                    User user = AppContext.getInstance().getCurrentUser();
                                    if(user.getDiscountCoupon() == 1){
                                        //已使用优惠券时不提供积分抵扣
                                        ((MyViewHolder) holder).prompt.setVisibility(View.VISIBLE);
                                        ((MyViewHolder) holder).cbJfdh.setVisibility(View.GONE);
                                        ((MyViewHolder) holder).cbJfdh.setChecked(false);
                                    } else {
                                        ((MyViewHolder) holder).prompt.setVisibility(View.GONE);
                                        ((MyViewHolder) holder).cbJfdh.setVisibility(View.VISIBLE);
                                        ((MyViewHolder) holder).cbJfdh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                doorElement.setByPoint(isChecked);
                                                long moneyID = elementListList.get(position).getId();
                                                if (checkInterface != null)
                                                    checkInterface.checkMoneyChild(moneyID);
                                            }
                                        });
                                    }
                                } else {
                                    ((MyViewHolder) holder).prompt.setVisibility(View.GONE);
                                    ((MyViewHolder) holder).cbJfdh.setVisibility(View.VISIBLE);
                                    ((MyViewHolder) holder).cbJfdh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            doorElement.setByPoint(isChecked);
                                            long moneyID = elementListList.get(position).getId();
                                            if (checkInterface != null)
                                                checkInterface.checkMoneyChild(moneyID);
                                        }
                                    });
                                }
                            } else if(doorElement.getUsePointStatus() == 2){
                                ((MyViewHolder) holder).prompt.setVisibility(View.GONE);
                                ((MyViewHolder) holder).cbJfdh.setVisibility(View.GONE);
                                ((MyViewHolder) holder).cbJfdh.setChecked(false);
                                doorElement.setByPoint(false);
                            } else if(doorElement.getUsePointStatus() == 3){
                                if("58锁孔".equals(codeDesc)){
                                    ((MyViewHolder) holder).prompt.setVisibility(View.GONE);
                                    ((MyViewHolder) holder).cbJfdh.setVisibility(View.VISIBLE);
                                    ((MyViewHolder) holder).cbJfdh.setText("免开锁孔");
                                    ((MyViewHolder) holder).cbJfdh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            doorElement.setByPoint(isChecked);
                                            long moneyID = elementListList.get(position).getId();
                                            if (checkInterface != null)
                                                checkInterface.checkMoneyChild(moneyID);
                                        }
                                    });
                                } else {
                                    ((MyViewHolder) holder).prompt.setVisibility(View.GONE);
                                    ((MyViewHolder) holder).cbJfdh.setVisibility(View.GONE);
                                    ((MyViewHolder) holder).cbJfdh.setChecked(false);
                                    doorElement.setByPoint(false);
                                }
                            }
                        } else {
                            ((MyViewHolder) holder).cbJfdh.setVisibility(View.GONE);
                        }
                        // Every non-activity choice reports its id after the views and byPoint are
                        // updated, so the callback sees the flag already cleared in the hiding
                        // branches.
                        long moneyID = elementListList.get(position).getId();
                        if (checkInterface != null)
                            checkInterface.checkMoneyChild(moneyID);
                    }

                }
            }
        });

        // Fires each time the final row binds, including rebinds after scrolling, passing 0 rather
        // than an entry id.
        if(position == DoorElementResult.size()-1 && checkInterface != null){
            checkInterface.checkMoneyChild(0l);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached before setResult.
        return DoorElementResult != null ? DoorElementResult.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has its own view type, so a holder is never reused for a different row,
        // and the listeners and visibility set for one row stay with it.
        return position;
    }


    /**
     * Holds the point checkbox, the options layout and the prompt text looked up from
     * item_page1details_add_shopping.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cbJfdh;

        public FlowLayout mFlowLayout;
        public TextView prompt;

        public MyViewHolder(View view) {
            super(view);

            tv_name = (TextView) view.findViewById(R.id.tv_name);
            cbJfdh = (CheckBox) view.findViewById(R.id.cb_jfdh);
            mFlowLayout = (FlowLayout) view.findViewById(R.id.mFlowLayout);
            prompt = (TextView) view.findViewById(R.id.prompt);
        }

    }

}
