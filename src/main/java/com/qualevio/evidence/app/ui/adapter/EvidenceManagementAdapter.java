/*
 * Binds CertificateInfo records to evidence rows showing name, type icon and label, save time, an
 * optional selection checkbox, and upload and safekeeping buttons. Taps on a row or button go to
 * the hosting BaseActivity's navigateWithBundle with the record serialized under "data", while
 * long presses and checkbox changes go to the EvidenceActionListener. Which buttons and status
 * text appear depends on the record's source and save_status, and setSelectionMode decides whether
 * checkboxes show.
 */
package com.qualevio.evidence.app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevio.evidence.app.R;
import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.common.base.BaseActivity;
import com.qualevio.evidence.app.entity.CertificateInfo;

import java.math.BigDecimal;
import java.util.List;

public class EvidenceManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor's Context cast to BaseActivity, so any other Context type throws
     * ClassCastException; it supplies strings, colours, inflation and navigation.
     */
    private BaseActivity activity;
    private List<CertificateInfo> certificates;
    /**
     * When true, bound rows show their checkbox; it starts false.
     */
    private boolean selectionMode;
    private EvidenceActionListener listener;

    public EvidenceManagementAdapter(Context context, List<CertificateInfo> data, EvidenceActionListener listener) {
        this.activity = (BaseActivity) context;
        this.certificates = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.certificates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EvidenceViewHolder viewHolder = (EvidenceViewHolder) holder;
        CertificateInfo data = this.certificates.get(position);
        viewHolder.nameView.setText(data.getCertificate_name());
        // Puts the type icon at the end of the title; getTransIcon returns 0 for unknown types,
        // which leaves that drawable slot empty.
        viewHolder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, getTransIcon(data.getCertificate_trans()), 0);
        // The type label and colour go into the trans view, not statusView, which later gets the
        // save-state text.
        setStatusText(data.getCertificate_trans(), viewHolder.transView);

        // Both visibility states are set so a recycled row shows or hides the time for this record
        // only.
        if (StringUtils.isEmpty(data.getSave_time())) {
            viewHolder.timeView.setVisibility(View.GONE);
        } else {
            viewHolder.timeView.setVisibility(View.VISIBLE);
            viewHolder.timeView.setText(this.activity.getString(R.string.evidence_mannage_list_item_quzheng_time, data.getSave_time()));
        }

        // Visibility follows selectionMode and the checked state follows the record's isChoose
        // flag; setChecked does not fire the click listener set below.
        if (this.selectionMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        if (data.isChoose()) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        // only successfully saved evidence can be selected
        viewHolder.checkBox.setOnClickListener(view -> {
            // By the time onClick runs the CheckBox has already toggled itself, so a tap on a
            // record whose save_status is not 0 is undone here and the listener is not told; for
            // status 0 the new checked state is passed on with the bind-time position.
            if (data.getSave_status() != 0) {
                viewHolder.checkBox.setChecked(false);
                ToastUtils.getInstance().show(R.string.evidence_mannage_error_tips);
            } else {
                this.listener.onCheckChanged(viewHolder.checkBox.isChecked(), position);
            }
        });

        // Opens the details page with the whole record serialized under "data".
        viewHolder.itemLayout.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            this.activity.navigateWithBundle("/evidence/EvidenceManagementDetailsActivity", bundle);
        });

        viewHolder.itemLayout.setOnLongClickListener(view -> {
            this.listener.onItemLongClick(position);
            // Returning false leaves the long press unconsumed, so Android can still deliver a
            // click to itemLayout when the finger lifts, which also opens the details page.
            return false;
        });

        // without balance, offer a recharge dialog instead of the upload page
        viewHolder.uploadButton.setOnClickListener(view -> {
            // The comparison is ZERO against the balance, so the dialog shows when the balance is
            // 0 or less: a balance of 0 gives 0 and -5 gives 1, while 0.01 gives -1 and opens the
            // upload page. The user is read at tap time, not at bind time.
            if (BigDecimal.ZERO.compareTo(UserManager.getInstance().getUser().getData().getBalance()) >= 0) {
                DialogUtils.showDoubleButtonDialog(activity, -1,
                        activity.getString(R.string.evidence_mannage_choose_no_data),
                        activity.getString(R.string.dialog_cancle),
                        activity.getString(R.string.dialog_sure),
                        new EvidenceManagementListener(this));
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                this.activity.navigateWithBundle("/evidence/EvidenceFileUploadActivity", bundle);
            }
        });

        // Opens the safekeeping letter page with the same serialized record; the button is
        // reachable only when the save-state block below makes it visible.
        viewHolder.safekeepButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            this.activity.navigateWithBundle("/evidence/EvidenceSafekeepingLetterActivity", bundle);
        });

        //update user interface
        if (data.getSource() != 2 && data.getSource() != -1) {
            // save_status 0 is the only state treated as saved here, the same rule the checkbox
            // uses.
            if (data.getSave_status() == 0) {
                viewHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.base_theme_color));
                viewHolder.statusView.setText(this.activity.getResources()
                        .getString(R.string.evidence_mannage_list_item_tip22));
                viewHolder.uploadButton.setVisibility(View.GONE);
                viewHolder.safekeepButton.setVisibility(View.VISIBLE);
                viewHolder.safekeepButton.setEnabled(true);
            } else {
                viewHolder.uploadButton.setVisibility(View.VISIBLE);
                viewHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.org_normal_text));
                viewHolder.statusView.setText(this.activity.getResources()
                        .getString(R.string.evidence_mannage_list_item_tip2));
                // For these sources an unsaved record shows the upload button disabled and greyed,
                // so its balance check cannot run.
                viewHolder.uploadButton.setEnabled(false);
                viewHolder.uploadButton.setBackgroundResource(R.drawable.bg_btn_gray_stroke);
                viewHolder.uploadButton.setTextColor(this.activity.getResources().getColor(R.color.black_app_hit_text));
                viewHolder.safekeepButton.setVisibility(View.GONE);
            }
        } else {
            if (data.getSave_status() == 0) {
                viewHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.base_theme_color));
                viewHolder.statusView.setText(this.activity.getResources()
                        .getString(R.string.evidence_mannage_list_item_tip22));
                viewHolder.uploadButton.setVisibility(View.GONE);
                viewHolder.safekeepButton.setVisibility(View.VISIBLE);
            } else {
                // Only save_status -1, 1, 2 or 3 offer upload; any other non-zero status hides
                // both buttons. Example: status 2 shows upload, status 4 shows neither.
                if (data.getSave_status() == -1 ||
                        data.getSave_status() == 1 || data.getSave_status() == 2 || data.getSave_status() == 3) {
                    viewHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.org_normal_text));
                    viewHolder.statusView.setText(this.activity.getResources()
                            .getString(R.string.evidence_mannage_list_item_tip2));
                    viewHolder.uploadButton.setVisibility(View.VISIBLE);
                    viewHolder.safekeepButton.setVisibility(View.GONE);
                } else {
                    viewHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.org_normal_text));
                    viewHolder.statusView.setText(this.activity.getResources()
                            .getString(R.string.evidence_mannage_list_item_tip2));
                    viewHolder.uploadButton.setVisibility(View.GONE);
                    viewHolder.safekeepButton.setVisibility(View.GONE);
                }
            }
            // Restores the enabled state and theme styling that the first branch's disabled case
            // may have left on a recycled row.
            viewHolder.uploadButton.setEnabled(true);
            viewHolder.safekeepButton.setEnabled(true);
            viewHolder.uploadButton.setBackgroundResource(R.drawable.bg_btn_theme_stroke);
            viewHolder.uploadButton.setTextColor(this.activity.getResources().getColor(R.color.base_theme_color));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_evidence_management, viewGroup, false);
        return new EvidenceViewHolder(view);
    }

    /**
     * Only changes the flag; rows already on screen keep their checkbox visibility until they are
     * bound again, for example after the caller calls notifyDataSetChanged.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    private static class EvidenceViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private CheckBox checkBox;
        private TextView nameView;
        private TextView timeView;
        private TextView transView;
        private TextView statusView;
        private Button uploadButton;
        private Button safekeepButton;

        private EvidenceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.checkBox = itemView.findViewById(R.id.cb_item_select);
            this.nameView = itemView.findViewById(R.id.tv_evidence_title);
            this.transView = itemView.findViewById(R.id.tv_evidence_trans);
            this.statusView = itemView.findViewById(R.id.tv_evidence_state);
            this.timeView = itemView.findViewById(R.id.tv_evidence_date);
            this.uploadButton = itemView.findViewById(R.id.btn_item_upload);
            this.safekeepButton = itemView.findViewById(R.id.btn_item_safekeep);
            this.itemLayout = itemView.findViewById(R.id.ll_evidence_item);
        }
    }

    /**
     * Maps each trans type from 8 to 13 to its own label string and colour resource; any other
     * value falls to the default label and normal text colour. The colour resource id is resolved
     * through getResources().getColor before it is applied.
     */
    private void setStatusText(int transType, TextView statusView) {
        String text;
        int color;
        switch (transType) {
            case 8:
                text = this.activity.getString(R.string.evidence_mannage_tip1);
                color = R.color.color_1;
                break;
            case 9:
                text = this.activity.getString(R.string.evidence_mannage_tip2);
                color = R.color.color_4;
                break;
            case 10:
                text = this.activity.getString(R.string.evidence_mannage_tip5);
                color = R.color.base_theme_color;
                break;
            case 11:
                text = this.activity.getString(R.string.evidence_mannage_tip3);
                color = R.color.color_3;
                break;
            case 12:
                text = this.activity.getString(R.string.evidence_mannage_tip4);
                color = R.color.color_2;
                break;
            case 13:
                text = this.activity.getString(R.string.evidence_mannage_tip6);
                color = R.color.color_5;
                break;
            default:
                text = this.activity.getString(R.string.evidence_mannage_tip66);
                color = R.color.black_app_normal_text;
                break;
        }
        statusView.setTextColor(this.activity.getResources().getColor(color));
        statusView.setText(text);
    }

    /**
     * Same 8 to 13 mapping as setStatusText but to list icons; any other type returns 0, which the
     * caller passes as "no drawable".
     */
    private int getTransIcon(int transType) {
        int resource = 0;
        switch (transType) {
            case 8:
                resource = R.mipmap.ic_list_type_luping;
                break;
            case 9:
                resource = R.mipmap.ic_list_type_luxiang;
                break;
            case 10:
                resource = R.mipmap.ic_list_type_zhaopian;
                break;
            case 11:
                resource = R.mipmap.ic_list_type_tonghua;
                break;
            case 12:
                resource = R.mipmap.ic_list_type_luyin;
                break;
            case 13:
                resource = R.mipmap.ic_list_type_xianchang;
                break;
        }
        return resource;
    }

    /**
     * Callbacks receive positions captured at bind time; onCheckChanged fires only for records
     * with save_status 0.
     */
    public interface EvidenceActionListener {
        void onItemLongClick(int position);

        void onCheckChanged(boolean on, int position);
    }
}
