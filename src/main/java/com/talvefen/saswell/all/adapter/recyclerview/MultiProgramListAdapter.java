/*
 * Lets the user choose thermostat programs to act on together, with one program marked as master.
 * Binding and two click handlers share one selection list. Each row's checkbox shows membership in
 * it. Clicking the check area adds or removes a program, but only when its partNum matches the
 * master's. Clicking the master label moves the master role, and clears the selection first if the
 * new master has another partNum. Each change calls notifyDataSetChanged so the rows redraw from
 * the list.
 */
package com.talvefen.saswell.all.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.MultiProgramInfo;

import java.util.ArrayList;
import java.util.List;

import util.ResourceUtil;
import util.ToastUtil;

public class MultiProgramListAdapter extends BaseQuickAdapter<MultiProgramInfo, BaseViewHolder> {

    /**
     * Set from the data in the constructor and replaced by the master label's click handler.
     */
    MultiProgramInfo masterProgram;
    /**
     * getSelectedPrograms hands out this list itself; membership is tested with contains, so it
     * depends on MultiProgramInfo equality.
     */
    private List<MultiProgramInfo> selectedPrograms = new ArrayList<>();

    public MultiProgramListAdapter(int layoutResId, List<MultiProgramInfo> data) {
        super(layoutResId, data);
        initAdapter();

        // Every program flagged isMaster is selected, and the last one found becomes
        // masterProgram; if none is flagged, masterProgram stays null.
        for (int i = 0; i < data.size(); i++) {
            MultiProgramInfo program = data.get(i);
            if (program.isMaster) {
                masterProgram = program;
                selectedPrograms.add(program);
            }
        }
    }

    private void initAdapter() {
        openLoadAnimation();
        isFirstOnly(false);
    }

    public List<MultiProgramInfo> getSelectedPrograms() {
        return selectedPrograms;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiProgramInfo program) {
        try {
            helper.setText(R.id.tv_thermostat_name, program.thermostatTitle);

            if (selectedPrograms.contains(program)) {
                helper.setChecked(R.id.cb_multi_program_select, true);
            } else {
                helper.setChecked(R.id.cb_multi_program_select, false);
            }

            if (masterProgram != null) {
                // The master's row marks both its label and its checkbox as selected and is
                // flagged isChecked; other rows only clear the label.
                if (masterProgram.thermostatId.equals(program.thermostatId)) {
                    helper.getView(R.id.tv_multi_program_master).setSelected(true);
                    helper.getView(R.id.cb_multi_program_select).setSelected(true);
                    program.isChecked = true;
                } else {
                    helper.getView(R.id.tv_multi_program_master).setSelected(false);
                }
            }

            helper.getView(R.id.fl_multi_program_check).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A program with a different partNum gets a toast and causes no change.
                    if (masterProgram.partNum.equals(program.partNum)) {
                        if (selectedPrograms.contains(program)) {
                            for (int i = 0; i < selectedPrograms.size(); i++) {
                                if (selectedPrograms.get(i).thermostatId.equals(program.thermostatId)) {
                                    // The master cannot be deselected; for any other program, the
                                    // entry with the same thermostatId is removed.
                                    if (!program.isMaster) {
                                        selectedPrograms.remove(i);
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            selectedPrograms.add(program);
                            program.isChecked = true;
                            notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.show(ResourceUtil.getString(R.string.program_no));
                    }
                }
            });

            helper.getView(R.id.tv_multi_program_master).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A selected label means this row is already master, so the click does
                    // nothing.
                    if (view.isSelected()) return;
                    // set original master to slave
                    masterProgram.isMaster = false;

                    // Moving to a program with another partNum empties the selection, old master
                    // included; with the same partNum, the old master stays selected as a plain
                    // member.
                    if (!program.partNum.equals(masterProgram.partNum)) {
                        selectedPrograms.clear();
                    }

                    // set clicked slave to master
                    if (selectedPrograms.contains(program)) {
                        // An already selected program is removed and added again, so it ends up
                        // last: selection [A, B] with B made master stays [A, B], while picking C
                        // of another partNum gives [C].
                        for (int i = 0; i < selectedPrograms.size(); i++) {
                            if (program.thermostatId.equals(selectedPrograms.get(i).thermostatId)) {
                                selectedPrograms.remove(i);
                                masterProgram = program;
                                masterProgram.isMaster = true;
                                masterProgram.isChecked = true;
                                selectedPrograms.add(program);
                                notifyDataSetChanged();
                            }
                        }
                    } else {
                        masterProgram = program;
                        masterProgram.isMaster = true;
                        masterProgram.isChecked = true;
                        selectedPrograms.add(program);
                        notifyDataSetChanged();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
