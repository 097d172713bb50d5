/*
 * Lists saved translations from HistoryHelper. The view is built once in onCreateView, and on
 * every onResume the rows are read again into a fresh RVHistoryAdapter. Either the list or the
 * empty-state text is shown, never both.
 */
package com.raltevo.voicetranslator.englishtohinditranslator.view.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.voicetranslator.englishtohinditranslator.R;
import com.raltevo.voicetranslator.englishtohinditranslator.controller.adapter.RVHistoryAdapter;
import com.raltevo.voicetranslator.englishtohinditranslator.controller.database.HistoryHelper;
import com.raltevo.voicetranslator.englishtohinditranslator.model.History;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {
    /**
     * Public so tests can reach the list and its adapter.
     */
    public RecyclerView rvHistory;
    public TextView tvEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        rvHistory = view.findViewById(R.id.rvHistory);
        // Vertical list, one row per saved translation.
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvEmpty = view.findViewById(R.id.tvEmpty);
        return view;
    }

    /**
     * Reads the rows again each time, and shows the empty state when there are none. The adapter
     * calls this when its last row is deleted.
     */
    @Override
    public void onResume() {
        super.onResume();
        // getAll orders rows newest first, so the list does too.
        ArrayList<History> rows = HistoryHelper.getInstance(getActivity()).getAll();
        // The adapter receives this fragment so it can call back into onResume.
        rvHistory.setAdapter(new RVHistoryAdapter(getActivity(), this, rows));
        // The two visibilities are set as a pair: exactly one of tvEmpty and rvHistory is shown.
        tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        rvHistory.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
