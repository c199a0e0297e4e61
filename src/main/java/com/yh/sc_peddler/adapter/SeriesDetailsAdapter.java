/*
 * Shows a RecyclerView list of task rows, one per item of the list given to setData, using the row
 * views bound by the ViewHolder below. Binding a row sets its header, name and count texts right
 * away. All bar sizing waits for a one-shot global layout listener, because the segment weights
 * are computed from the measured width of level_linearLayout. Two bars are sized there: level
 * markers chosen by level_order, and a progress bar split into finished, discount, surplus and
 * remaining parts. Tapping a row whose finished count is nonzero opens one of two detail pages
 * through UIHelper.
 */
package com.yh.sc_peddler.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.SeriesDetailsBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;

import java.util.List;

/**
 * 系列详情
 */
public class SeriesDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and as the host passed to UIHelper.showSimpleBack when a row is
     * tapped.
     */
    private FragmentActivity context;
    /**
     * Null until setData is called; getItemCount reports zero rows while it is null.
     */
    private List<SeriesDetailsBean.Data.MainMap> result;

    public SeriesDetailsAdapter(FragmentActivity context) {
        this.context = context;
    }

    /**
     * Keeps the list reference as given, so the rows read whatever that list holds when they are
     * next bound.
     */
    public void setData(List<SeriesDetailsBean.Data.MainMap> result) {
        this.result = result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row itself. Every
        // row uses the same layout whatever the viewType.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_details, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured by the layout and click listeners below, so those listeners act on this
        // position's item even though they run later.
        final SeriesDetailsBean.Data.MainMap mainMap = result.get(position);
        ((ViewHolder) holder).image.setVisibility(View.GONE);
        ((ViewHolder) holder).task_name.setVisibility(View.GONE);
        // Holders are reused, so the header image and title are hidden first and come back only
        // here: for the first row, or for any row whose flag is set. When both apply, the flag
        // block runs second, so its image and text win.
        if (position == 0){
            ((ViewHolder) holder).image.setImageResource(R.mipmap.dealer_task_picture);
            ((ViewHolder) holder).image.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).task_name.setText("经销商任务");
            ((ViewHolder) holder).task_name.setVisibility(View.VISIBLE);
        }
        // In the completion text set after this block, the three counts are added before the slash
        // is joined, because + binds left to right. For example, counts 3, 1 and 2 with a
        // taskCount of 10 show 6/10.
        if (mainMap.isFlag()){
            ((ViewHolder) holder).image.setImageResource(R.mipmap.group_task_picture);
            ((ViewHolder) holder).image.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).task_name.setText("组队任务");
            ((ViewHolder) holder).task_name.setVisibility(View.VISIBLE);
        }
        ((ViewHolder) holder).name.setText(mainMap.getTaskName());
        ((ViewHolder) holder).completion.setText(mainMap.getFinishedCount() + mainMap.getDiscountAmount() + mainMap.getSurplusCount()+"/" + mainMap.getTaskCount());
        ((ViewHolder) holder).finished_count.setText("当月下单 " + mainMap.getFinishedCount());
        ((ViewHolder) holder).discount_amount.setText("助攻 " + mainMap.getDiscountAmount());
        ((ViewHolder) holder).surplus_count.setText("结余 " + mainMap.getSurplusCount());


        // Segment weights depend on the measured row width, so they are set after layout
        ViewTreeObserver vto = ((ViewHolder) holder).level_linearLayout.getViewTreeObserver();
        // A new listener is added on every bind and removes itself on its first call. It therefore
        // runs once, after layout has given level_linearLayout a real width. Weights are set as
        // scaled pixel amounts, and LinearLayout shares space among visible children by the ratio
        // of their weights.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ((ViewHolder) holder).level_linearLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Width in pixels. It scales every weight below, so the weights within each bar
                // share one unit.
                int width = ((ViewHolder) holder).level_linearLayout.getWidth();

                // Level order 1 shows three level segments and reads levelInfo in reverse: index 2
                // sizes level_linearLayout_1, index 1 sizes level_linearLayout_2 and index 0 sizes
                // level_linearLayout_3.
                if (mainMap.getLevel_order() == 1) {
                    ((ViewHolder) holder).level_linearLayout_1.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).spinner_1.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).level_linearLayout_2.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).spinner_2.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).level_linearLayout_3.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).spinner_3.setVisibility(View.GONE);
                    if (mainMap.getLevelInfo() != null && mainMap.getLevelInfo().size() > 0) {
                        for (int i = 0; i < mainMap.getLevelInfo().size(); i++) {
                            // The loop only dispatches on the index. Entries past index 2 match no
                            // branch and are ignored.
                            if (i == 2) {
                                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ((ViewHolder) holder).level_linearLayout_1.getLayoutParams();
                                // Example with width 500, taskCount 100 and levelInfo counts 80,
                                // 50 and 20. This weight is 20*500/100 = 100. Level 2 gets
                                // (50-20)*500/100 = 150 and level 3 gets (80-50)*500/100 = 150,
                                // together 400, which is 80*500/100.
                                params1.weight = mainMap.getLevelInfo().get(i).getTaskCount() * width / mainMap.getTaskCount();
                                ((ViewHolder) holder).level_linearLayout_1.setLayoutParams(params1);
                            } else if (i == 1) {
                                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ((ViewHolder) holder).level_linearLayout_2.getLayoutParams();
                                // Level 2 covers only the part above level 3, the index 1 count
                                // minus the index 2 count, or the whole index 1 count when the
                                // levelInfo list has no entry at index 2.
                                params2.weight = (mainMap.getLevelInfo().get(i).getTaskCount() - (mainMap.getLevelInfo().size() > 2 ? mainMap.getLevelInfo().get(2).getTaskCount() : 0)) * width / mainMap.getTaskCount();
                                ((ViewHolder) holder).level_linearLayout_2.setLayoutParams(params2);
                            } else if (i == 0) {
                                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ((ViewHolder) holder).level_linearLayout_3.getLayoutParams();
                                // Level 1 is the index 0 count minus the index 1 count. The three
                                // weights add up to about (count at index 0) * width / taskCount,
                                // less integer truncation. If the counts do not decrease by index,
                                // a weight comes out negative. With a single levelInfo entry,
                                // nothing is subtracted from the index 0 count.
                                params3.weight = (mainMap.getLevelInfo().get(i).getTaskCount() - (mainMap.getLevelInfo().size() > 1 ? mainMap.getLevelInfo().get(1).getTaskCount() : 0)) * width / mainMap.getTaskCount();
                                ((ViewHolder) holder).level_linearLayout_3.setLayoutParams(params3);
                            }
                        }
                    }
                } else if (mainMap.getLevel_order() == 2) {
                    ((ViewHolder) holder).level_linearLayout_1.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).spinner_1.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).level_linearLayout_2.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).spinner_2.setVisibility(View.GONE);
                    ((ViewHolder) holder).level_linearLayout_3.setVisibility(View.GONE);
                    ((ViewHolder) holder).spinner_3.setVisibility(View.GONE);
                    // Order 2 uses only the first two entries: index 1 sizes level_linearLayout_1,
                    // and index 0 less index 1 sizes level_linearLayout_2. Later entries are
                    // ignored.
                    if (mainMap.getLevelInfo() != null && mainMap.getLevelInfo().size() > 0) {
                        for (int i = 0; i < mainMap.getLevelInfo().size(); i++) {
                            if (i == 1) {
                                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ((ViewHolder) holder).level_linearLayout_1.getLayoutParams();
                                // Example with width 400, taskCount 100 and counts 60 and 30. This
                                // weight is 30*400/100 = 120, and level 2 gets (60-30)*400/100 =
                                // 120.
                                params1.weight = mainMap.getLevelInfo().get(i).getTaskCount() * width / mainMap.getTaskCount();
                                ((ViewHolder) holder).level_linearLayout_1.setLayoutParams(params1);
                            } else if (i == 0) {
                                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ((ViewHolder) holder).level_linearLayout_2.getLayoutParams();
                                // With a single levelInfo entry, nothing is subtracted from the
                                // index 0 count.
                                params2.weight = (mainMap.getLevelInfo().get(i).getTaskCount() - (mainMap.getLevelInfo().size() > 1 ? mainMap.getLevelInfo().get(1).getTaskCount() : 0)) * width / mainMap.getTaskCount();
                                ((ViewHolder) holder).level_linearLayout_2.setLayoutParams(params2);
                            }
                        }
                    }
                } else if (mainMap.getLevel_order() == 3) {
                    ((ViewHolder) holder).level_linearLayout_1.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).spinner_1.setVisibility(View.GONE);
                    ((ViewHolder) holder).level_linearLayout_2.setVisibility(View.GONE);
                    ((ViewHolder) holder).spinner_2.setVisibility(View.GONE);
                    ((ViewHolder) holder).level_linearLayout_3.setVisibility(View.GONE);
                    ((ViewHolder) holder).spinner_3.setVisibility(View.GONE);
                    // Order 3 does not read levelInfo. The single visible segment takes the full
                    // width as its weight.
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ((ViewHolder) holder).level_linearLayout_1.getLayoutParams();
                    params1.weight = width;
                    ((ViewHolder) holder).level_linearLayout_1.setLayoutParams(params1);
                } else {
                    ((ViewHolder) holder).level_linearLayout_1.setVisibility(View.GONE);
                    ((ViewHolder) holder).level_linearLayout_2.setVisibility(View.GONE);
                    ((ViewHolder) holder).level_linearLayout_3.setVisibility(View.GONE);
                    // Any other order hides all three segments. It gives color_linearLayout new
                    // params that match the parent width, wrap the content height and have zero
                    // margins, replacing the params it was inflated with.
                    RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(0, 0, 0, 0);
                    ((ViewHolder) holder).color_linearLayout.setLayoutParams(layoutParam);
                }
                // The bar counts as full when the finished count alone, or the three counts
                // together, reach taskCount. In that case the whole ll_color_settings gets one
                // fixed background color and the segment weights are left as they are.
                if (mainMap.getFinishedCount() >= mainMap.getTaskCount() || mainMap.getFinishedCount() + mainMap.getDiscountAmount() + mainMap.getSurplusCount() >= mainMap.getTaskCount()) {
                    ((ViewHolder) holder).level_linearLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).linearlayout_discount.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).ll_color_settings.setBackgroundColor(Color.parseColor("#87B951"));
                } else {
                    // With nothing counted, the level bar and the discount row are hidden, the
                    // first three segments are hidden, and the progress background gets a
                    // different fixed color. color_settings_4 is not changed in this branch.
                    if (mainMap.getFinishedCount() + mainMap.getDiscountAmount() + mainMap.getSurplusCount() == 0) {
                        ((ViewHolder) holder).level_linearLayout.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParam.setMargins(0, 0, 0, 0);
                        ((ViewHolder) holder).color_linearLayout.setLayoutParams(layoutParam);
                        ((ViewHolder) holder).linearlayout_discount.setVisibility(View.GONE);
                        ((ViewHolder) holder).color_settings_1.setVisibility(View.GONE);
                        ((ViewHolder) holder).color_settings_2.setVisibility(View.GONE);
                        ((ViewHolder) holder).color_settings_3.setVisibility(View.GONE);
                        ((ViewHolder) holder).ll_color_settings.setBackgroundColor(Color.parseColor("#F1E8E8"));
                    } else {
                        ((ViewHolder) holder).level_linearLayout.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).linearlayout_discount.setVisibility(View.VISIBLE);
                        // For partial progress, each of the first three segments is hidden when
                        // its count is zero; otherwise it is weighted by its share of taskCount.
                        // The fourth segment always shows the remainder.
                        if (mainMap.getFinishedCount() == 0) {
                            ((ViewHolder) holder).color_settings_1.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder) holder).color_settings_1.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params_color_1 = (LinearLayout.LayoutParams) ((ViewHolder) holder).color_settings_1.getLayoutParams();
                            // Example with width 500, taskCount 10 and counts 3, 1 and 2. The
                            // segments get 150, 50 and 100, and the remainder gets 500*4/10 = 200,
                            // so the four together fill the width. Uneven shares truncate: with
                            // width 100 and taskCount 3, a count of 1 gives 33.
                            params_color_1.weight = (width * mainMap.getFinishedCount()) / mainMap.getTaskCount();
                            ((ViewHolder) holder).color_settings_1.setLayoutParams(params_color_1);
                        }
                        if (mainMap.getDiscountAmount() == 0) {
                            ((ViewHolder) holder).color_settings_2.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder) holder).color_settings_2.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params_color_2 = (LinearLayout.LayoutParams) ((ViewHolder) holder).color_settings_2.getLayoutParams();
                            params_color_2.weight = (width * mainMap.getDiscountAmount()) / mainMap.getTaskCount();
                            ((ViewHolder) holder).color_settings_2.setLayoutParams(params_color_2);
                        }
                        if (mainMap.getSurplusCount() == 0) {
                            ((ViewHolder) holder).color_settings_3.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder) holder).color_settings_3.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params_color_3 = (LinearLayout.LayoutParams) ((ViewHolder) holder).color_settings_3.getLayoutParams();
                            params_color_3.weight = (width * mainMap.getSurplusCount()) / mainMap.getTaskCount();
                            ((ViewHolder) holder).color_settings_3.setLayoutParams(params_color_3);
                        }
                        ((ViewHolder) holder).color_settings_4.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params_color_4 = (LinearLayout.LayoutParams) ((ViewHolder) holder).color_settings_4.getLayoutParams();
                        // The remainder is always above zero here, because the full-bar branch
                        // already took every row whose three counts reach taskCount.
                        params_color_4.weight = width * (mainMap.getTaskCount() - mainMap.getFinishedCount() - mainMap.getDiscountAmount() - mainMap.getSurplusCount()) / mainMap.getTaskCount();
                        ((ViewHolder) holder).color_settings_4.setLayoutParams(params_color_4);
                    }
                }
            }
        });

        ((ViewHolder) holder).linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows with a finished count of zero ignore taps.
                if (mainMap.getFinishedCount() != 0) {
                    // A brandTaskId of 0 selects the plain task page, keyed by taskId. Any other
                    // value opens the team task page with the team, task and level task ids.
                    if (mainMap.getBrandTaskId() == 0) {
                        Bundle bundle = new Bundle();
                        // The ids are turned into text by string concatenation, so the receiving
                        // page gets them as strings rather than numbers.
                        bundle.putString("Id", "" + mainMap.getTaskId());
                        UIHelper.showSimpleBack(context, SimpleBackPage.TaskDetailsFragment, bundle, "任务详情");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("teamId", "" + mainMap.getBrandTeamId());
                        bundle.putString("teskId", "" + mainMap.getBrandTaskId());
                        bundle.putString("brandLevelTaskId", "" + mainMap.getBrandLevelTaskId());
                        UIHelper.showSimpleBack(context, SimpleBackPage.TeamTaskDetailsFragment, bundle, "任务详情");
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so no position is ever bound while
        // result is null.
        return result != null && result.size() > 0 ? result.size() : 0;
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills every annotated field
     * through SeriesDetailsAdapter$ViewHolder_ViewBinding. The returned unbinder is not stored, so
     * the fields stay set for the holder's whole life.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.task_name)
        TextView task_name;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.level_linearLayout)
        LinearLayout level_linearLayout;
        @BindView(R.id.level_linearLayout_1)
        LinearLayout level_linearLayout_1;
        @BindView(R.id.level_linearLayout_2)
        LinearLayout level_linearLayout_2;
        @BindView(R.id.level_linearLayout_3)
        LinearLayout level_linearLayout_3;
        @BindView(R.id.color_settings_1)
        LinearLayout color_settings_1;
        @BindView(R.id.color_settings_2)
        LinearLayout color_settings_2;
        @BindView(R.id.color_settings_3)
        LinearLayout color_settings_3;
        @BindView(R.id.color_settings_4)
        LinearLayout color_settings_4;
        @BindView(R.id.completion)
        TextView completion;
        @BindView(R.id.task_spinner)
        Spinner task_spinner;
        @BindView(R.id.spinner_1)
        Spinner spinner_1;
        @BindView(R.id.spinner_2)
        Spinner spinner_2;
        @BindView(R.id.spinner_3)
        Spinner spinner_3;
        @BindView(R.id.linearlayout)
        LinearLayout linearlayout;
        @BindView(R.id.color_linearLayout)
        LinearLayout color_linearLayout;
        @BindView(R.id.ll_color_settings)
        LinearLayout ll_color_settings;
        @BindView(R.id.finished_count)
        TextView finished_count;
        @BindView(R.id.surplus_count)
        TextView surplus_count;
        @BindView(R.id.discount_amount)
        TextView discount_amount;
        @BindView(R.id.linearlayout_discount)
        LinearLayout linearlayout_discount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
