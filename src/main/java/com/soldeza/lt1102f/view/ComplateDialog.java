/*
 * Builds the dialogs shown when a treatment finishes. The first is a summary with four feeling
 * choices, a favourite button and an exit button. The others name a new favourite, or confirm
 * replacing one when ten already exist. All of them read and write the shared DataSaveLogic
 * record: ratings go into it, and favourite and history rows are saved from it through LitePal.
 * Two static fields carry state across the dialogs: mIsFavorited records whether a favourite was
 * saved, and mSaveResult is the callback that greys out the favourite button after a save. The
 * summary dialog must be created first, because it resets the flag and installs that callback.
 */
package com.soldeza.lt1102f.view;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.activity.TreatResultActivity;
import com.soldeza.lt1102f.logic.DataSaveLogic;
import com.soldeza.lt1102f.model.FavoriteSave;
import com.soldeza.lt1102f.model.HistroyData;
import com.soldeza.lt1102f.utils.Utils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ComplateDialog {

    /**
     * Called after a favourite has been saved, so the summary dialog can update its button.
     */
    public interface FavoriteSaveResult {
        void onSaved();
    }

    /**
     * Shared by every dialog this class builds. It holds the summary dialog's callback until the
     * exit handler clears it.
     */
    private static FavoriteSaveResult mSaveResult;
    /**
     * Set from the result of the favourite save and passed to TreatResultActivity on exit.
     */
    private static boolean mIsFavorited = false;

    public static AlertDialog createComleteDialog(final Activity activity) {
        // Reset here so a favourite saved during an earlier summary does not carry over.
        mIsFavorited = false;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_treatment_completed, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // The dialog is not cancelable, so among the shown handlers only the exit button dismisses
        // it.
        dialog.setCancelable(false);

        final ImageView iv_face1 = view.findViewById(R.id.iv_face1);
        final ImageView iv_face2 = view.findViewById(R.id.iv_face2);
        final ImageView iv_face3 = view.findViewById(R.id.iv_face3);
        final ImageView iv_face4 = view.findViewById(R.id.iv_face4);
        final View favoriteView = view.findViewById(R.id.tv_add_favorite);
        TextView tv_mode = view.findViewById(R.id.tv_mode);
        TextView tv_date = view.findViewById(R.id.tv_date);
        TextView tv_start_time = view.findViewById(R.id.tv_start_time);
        TextView tv_finish_time = view.findViewById(R.id.tv_finish_time);

        // Every face starts in its grey image and unselected.
        iv_face1.setImageResource(R.mipmap.eel_4_grey);
        iv_face2.setImageResource(R.mipmap.eel_3_rey);
        iv_face3.setImageResource(R.mipmap.eel_2_grey);
        iv_face4.setImageResource(R.mipmap.feel_1_rey);
        iv_face1.setSelected(false);
        iv_face2.setSelected(false);
        iv_face3.setSelected(false);
        iv_face4.setSelected(false);
        // The callback captures favoriteView. A later save from the name dialog therefore disables
        // and dims this button, which blocks a second favourite from this summary.
        setmSaveResult(new FavoriteSaveResult() {
            @Override
            public void onSaved() {
                favoriteView.setEnabled(false);
                favoriteView.setAlpha(0.7f);

            }
        });

        // The summary texts are read from the shared record in DataSaveLogic.
        tv_mode.setText(DataSaveLogic.getInstance().getmSaveData().getCureMode());
        tv_date.setText(DataSaveLogic.getInstance().getmSaveData().getDate());
        tv_start_time.setText(activity.getString(R.string.start_time_s2, DataSaveLogic.getInstance().getmSaveData().getStartTime()));
        tv_finish_time.setText(activity.getString(R.string.finish_time_s2, DataSaveLogic.getInstance().getmSaveData().getFinishTIme()));

        iv_face1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFaceSelected(view, R.id.iv_face1);
            }
        });

        iv_face2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFaceSelected(view, R.id.iv_face2);
            }
        });

        iv_face3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFaceSelected(view, R.id.iv_face3);
            }
        });
        iv_face4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFaceSelected(view, R.id.iv_face4);
            }
        });

        view.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The run is saved to history on every exit, whether or not it was also saved as a
                // favourite.
                HistroyData histroyData = new HistroyData(DataSaveLogic.getInstance().getmSaveData());
                histroyData.save();
                Log.i("walterTest", "DataSave:" + "--************--111------&&&-------->" + mIsFavorited);
                TreatResultActivity.launch(activity, mIsFavorited);
                dialog.dismiss();
                // Clearing the callback drops the static reference to this dialog's button once
                // the dialog is closed.
                setmSaveResult(null);
                activity.finish();
            }
        });


        favoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With ten or more saved favourites, the user is first asked to confirm a
                // replacement. Below that, the name dialog opens directly and nothing is deleted.
                List<FavoriteSave> fSaves = DataSupport.findAll(FavoriteSave.class);
                if (fSaves != null) {
                    if (fSaves.size() >= 10) {
                        createCheckDeleteDialog(activity).show();
                        return;
                    }
                }

                showModifyNameDialog(activity, false).show();
            }
        });

        return dialog;
    }

    /**
     * Resets all four faces to grey, then shows the chosen face in its highlighted image and
     * stores its rating. Faces 1 to 4 map to ratings 0 to 3.
     */
    private static void setFaceSelected(View view, int id) {
        ImageView iv_face1 = view.findViewById(R.id.iv_face1);
        ImageView iv_face2 = view.findViewById(R.id.iv_face2);
        ImageView iv_face3 = view.findViewById(R.id.iv_face3);
        ImageView iv_face4 = view.findViewById(R.id.iv_face4);
        iv_face1.setImageResource(R.mipmap.eel_4_grey);
        iv_face2.setImageResource(R.mipmap.eel_3_rey);
        iv_face3.setImageResource(R.mipmap.eel_2_grey);
        iv_face4.setImageResource(R.mipmap.feel_1_rey);

        ImageView iv_face = view.findViewById(id);
        iv_face.setSelected(true);
        switch (id) {
            case R.id.iv_face1:
                DataSaveLogic.getInstance().setFeel(0);
                iv_face.setImageResource(R.mipmap.eel_4_lue);
                break;
            case R.id.iv_face2:
                DataSaveLogic.getInstance().setFeel(1);
                iv_face.setImageResource(R.mipmap.eel_3_lue);
                break;

            case R.id.iv_face3:
                DataSaveLogic.getInstance().setFeel(2);
                iv_face.setImageResource(R.mipmap.eel_2_lue);
                break;

            case R.id.iv_face4:
                DataSaveLogic.getInstance().setFeel(3);
                iv_face.setImageResource(R.mipmap.con_owooueel_1_lue);
                break;
        }

        Log.i("walterTest31", "feel-----3------>" + DataSaveLogic.getInstance().getmSaveData().getFeel());

    }

    /**
     * With needDelete true, saving a new name first deletes the first favourite that findAll
     * returns. This keeps the count from growing past the cap.
     */
    public static AlertDialog showModifyNameDialog(final Activity activity, final boolean needDelete) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_modify_favorite_name, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        TextView tv_repeated = view.findViewById(R.id.tv_repeated);
        final EditText et_name = view.findViewById(R.id.et_name);


        final TextView okButton = view.findViewById(R.id.tv_confirm);

        // The button starts disabled and dimmed; the text watcher enables it once the field holds
        // non-blank text.
        okButton.setEnabled(false);
        okButton.setAlpha(0.5f);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (et_name.getText() != null) {
                    String temp = et_name.getText().toString();
                    if (temp != null) {
                        final String tempTrim = et_name.getText().toString().trim();
                        if (!TextUtils.isEmpty(tempTrim)) {
                            // Names are compared after trimming. A duplicate stops the save before
                            // anything is deleted, so a rejected name never removes an existing
                            // favourite.
                            List<FavoriteSave> modifyNameExists = DataSupport.where("name = ?", tempTrim).find(FavoriteSave.class);
                            if (modifyNameExists != null) {
                                if (modifyNameExists.size() > 0) {
                                    Toast.makeText(activity, "Save failed! The name already exists!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                            if (needDelete) {
                                List<FavoriteSave> fSaves = DataSupport.findAll(FavoriteSave.class);
                                if (fSaves != null) {
                                    if (fSaves.size() > 0) {
                                        // The record deleted is the first one in findAll's result
                                        // order.
                                        FavoriteSave firstSave = fSaves.get(0);
                                        Log.i("walterTest", "delete1-----------:" + fSaves.size());
                                        firstSave.delete();
                                    }
                                }
                            }


                            // The trimmed name goes into the shared record before the favourite is
                            // built from that record.
                            dialog.dismiss();
                            DataSaveLogic.getInstance().setFavoirName(tempTrim);
                            doSaveFavoriteName(activity);
                            return;
                        }
                    }

                }

                // Reached when the text is missing or blank after trimming.
                Toast.makeText(activity, "Save failed! null name!", Toast.LENGTH_SHORT).show();

            }
        });


        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text keeps the button disabled, and the alpha follows
                // the enabled state.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    okButton.setAlpha(0.5f);
                    okButton.setEnabled(false);
                } else {
                    okButton.setAlpha(1);
                    okButton.setEnabled(true);
                }
            }
        });

        return dialog;
    }

    /**
     * Builds a favourite from the shared record and stores in mIsFavorited whether LitePal's save
     * returned true. It then shows a toast and calls the summary dialog's callback if one is set.
     */
    private static void doSaveFavoriteName(Activity activity) {
        FavoriteSave favoriteSave = new FavoriteSave(DataSaveLogic.getInstance().getmSaveData());
        mIsFavorited = favoriteSave.save();
        Utils.showToast(activity, "√\nAdded");
        if (mSaveResult != null) {
            mSaveResult.onSaved();
        }
        Log.i("walterTest", "DataSave:" + "--************--2222------&&&-------->" + mIsFavorited);
    }

    public static void setmSaveResult(FavoriteSaveResult mSaveResult) {
        ComplateDialog.mSaveResult = mSaveResult;
    }

    /**
     * Confirming closes this dialog and opens the name dialog in replace mode; cancelling only
     * closes it.
     */
    public static AlertDialog createCheckDeleteDialog(final Activity activity) {

        Log.i("walterTest", "doSaveFavoriteName-------createCheckDeleteDialog->");
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_delete_favorite, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                AlertDialog modifyDialog = showModifyNameDialog(activity, true);
                modifyDialog.show();


            }
        });


        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        return dialog;
    }
}
