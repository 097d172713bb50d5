/*
 * Binds saved translations to RecyclerView rows and wires each row's actions. onCreateViewHolder
 * inflates the row layout, and ViewHolder looks up its views once. onBindViewHolder then fills
 * them from the History at that position, finding flag and language name by each code's index in
 * LangConstants.arrCode. Row icons speak the translation through SpeechAsync, copy it, share it,
 * or delete it through DeleteClickListener, whose confirmation calls back into deleteHistory. The
 * list is held by reference and mutated on delete, so the database, the list and the fragment stay
 * in step.
 */
package com.raltevo.voicetranslator.englishtohinditranslator.controller.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.voicetranslator.englishtohinditranslator.R;
import com.raltevo.voicetranslator.englishtohinditranslator.controller.async.SpeechAsync;
import com.raltevo.voicetranslator.englishtohinditranslator.controller.database.HistoryHelper;
import com.raltevo.voicetranslator.englishtohinditranslator.model.History;
import com.raltevo.voicetranslator.englishtohinditranslator.model.LangConstants;
import com.raltevo.voicetranslator.englishtohinditranslator.view.fragment.main.HistoryFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class RVHistoryAdapter extends RecyclerView.Adapter<RVHistoryAdapter.ViewHolder> {
    /**
     * This is the caller's own list, not a copy, so removals in deleteHistory shrink it for the
     * caller too.
     */
    public ArrayList<History> history;
    /**
     * This context is used for dialogs, the clipboard, toasts, the database helper and starting
     * the share chooser.
     */
    public Context context;
    public HistoryFragment fragment;

    public RVHistoryAdapter(Context context, HistoryFragment fragment, ArrayList<History> history) {
        this.context = context;
        this.fragment = fragment;
        this.history = history;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout params from XML apply.
        View view = LayoutInflater.from (viewGroup.getContext ()).inflate (R.layout.layout_recycler_history, viewGroup, false);
        return new ViewHolder (view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final History history = this.history.get (position);
        // Positions of the source and target languages in the shared language tables
        int inPos = Arrays.asList(LangConstants.arrCode).indexOf(history.getInCode());
        // Both codes must appear in arrCode, because indexOf gives -1 for an unknown code and the
        // array reads below would then throw. For example, if arrCode held "en" at index 0, a row
        // with inCode "en" shows arrFlag[0] and arrLang[0].
        int outPos = Arrays.asList(LangConstants.arrCode).indexOf(history.getOutCode());
        viewHolder.ivFlag.setImageResource(LangConstants.arrFlag[inPos]);
        viewHolder.ivFlagR.setImageResource(LangConstants.arrFlag[outPos]);
        viewHolder.tvLang.setText(LangConstants.arrLang[inPos]);
        viewHolder.tvLangR.setText(LangConstants.arrLang[outPos]);
        viewHolder.tvSource.setText(history.getInText());
        viewHolder.tvResult.setText(history.getOutText());
        // A new listener is created on each bind and captures this row's History, so a recycled
        // holder acts on the item it now shows, not the one it held before.
        viewHolder.ivDelete.setOnClickListener(new DeleteClickListener(this, history));
        viewHolder.ivVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeechAsync speechAsync = new SpeechAsync(context, history.getOutText(), history.getOutCode());
                // The task runs on the shared thread pool rather than the serial default executor,
                // so one playback does not wait behind another.
                speechAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
            }
        });

        viewHolder.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is the "copied" string resource, and its content is only the
                // translated text.
                ClipData clip = ClipData.newPlainText(context.getString(R.string.copied), history.getOutText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show();
            }
        });

        viewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = history.getOutText();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                // The chooser is titled with the share string plus an ellipsis and lets the user
                // pick a target app each time.
                context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_app) + "..."));
            }
        });
    }

    @Override
    public int getItemCount() {
        return history.size ();
    }

    /**
     * Each row view is looked up once per holder, so a bind only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLang, tvLangR;
        public ImageView ivFlag, ivFlagR, ivDelete, ivVolume, ivCopy, ivShare;
        public TextView tvSource, tvResult;

        public ViewHolder(View itemView) {
            super (itemView);
            tvLang = itemView.findViewById (R.id.tvLang);
            tvLangR = itemView.findViewById (R.id.tvLangR);
            ivFlag = itemView.findViewById(R.id.ivFlag);
            ivFlagR = itemView.findViewById(R.id.ivFlagR);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivVolume = itemView.findViewById(R.id.ivVolume);
            ivCopy = itemView.findViewById(R.id.ivCopy);
            ivShare = itemView.findViewById(R.id.ivShare);
            tvSource = itemView.findViewById (R.id.tvSource);
            tvResult = itemView.findViewById (R.id.tvResult);
        }
    }

    /**
     * Called by DeleteDialogListener after the user confirms. The database delete goes first, and
     * the list and screen change only if the helper reports success. Otherwise a toast is shown
     * and the list stays as it was.
     */
    public final void deleteHistory(History history) {
        boolean success = HistoryHelper.getInstance(context).delete(history);
        if (success) {
            // remove(Object) drops the first matching entry. The same instance was read from this
            // list in onBindViewHolder, so it matches.
            this.history.remove(history);
            // The whole list is redrawn because the removed position is not tracked here.
            this.notifyDataSetChanged();
            // Let the fragment refresh its empty state once the list is empty
            if (this.history.size() <= 0) {
                this.fragment.onResume();
            }
        } else {
            Toast.makeText(context, context.getString(R.string.cannot_delete), Toast.LENGTH_SHORT).show();
        }
    }
}
