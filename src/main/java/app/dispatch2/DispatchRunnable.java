/*
 * Defers one of three UI updates that each fill a fragment's view with data captured when the
 * Runnable is built. Each constructor stores the fragment in first, the payload in second and a
 * tag in kind. run switches on kind and casts both fields back to the types that constructor took.
 * The quiz branch appends a section and a spacer to a LinearLayout. The other two branches attach
 * a new adapter to a RecyclerView with id recycleView.
 */
package app.dispatch2;


import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;


import com.foothub.android.R;
import com.lanlador.cleansheet.data.model.enums.BribeTixEnum;
import com.lanlador.cleansheet.ui.home.quiz.HomeQuizViewModel;




import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.util2.ViewUtils;

import api.ApiResponseModel;

import app.bribetix.BribeTixDataModel;

import app.quiz.home.HomeQuizFragment;
import app.quiz.home.QuizSectionController;

import app.quiz.QuizDataModel;

import app.ui.bribetix.BribeTixAdapter;
import app.ui.bribetix.BribeTixClickHandler;
import app.ui.bribetix.BribeTixFragment;

import standing.ItemClickFunction;
import standing.StandingAdapter;
import standing.StandingFragment;




public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    /**
     * Selects the branch in run: 22 for quiz, 23 for bribe-tix and 24 for standing. It must match
     * the runtime types of first and second, or the casts in run throw ClassCastException.
     */
    public final int kind;

    public DispatchRunnable(BribeTixFragment bribeTixFragment, ApiResponseModel apiResponseModel) {
        this.kind = 23;

        this.first = bribeTixFragment;
        this.second = apiResponseModel;
    }

    public DispatchRunnable(HomeQuizFragment homeQuizFragment, QuizDataModel quizDataModel) {
        this.kind = 22;

        this.first = homeQuizFragment;
        this.second = quizDataModel;
    }

    public DispatchRunnable(StandingFragment standingFragment, List list) {
        this.kind = 24;

        this.first = standingFragment;
        this.second = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int sizePx;
        boolean noDuration = false;
        int flag = 1;
        long positionMs = -9223372036854775807L;
        // Any kind other than 22 or 23 falls into the default branch, which treats both fields as
        // standing data.
        switch (this.kind) {
            case 22:
                HomeQuizFragment homeQuizFragment = (HomeQuizFragment) this.first;
                final QuizDataModel quizDataModel = (QuizDataModel) this.second;
                int noSelection = HomeQuizFragment.NO_SELECTION;
                // These checks throw NullPointerException when either captured value is null,
                // before any view work starts.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeQuizFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quizDataModel, "$quizDataModel");
                // The fragment may have lost its view by the time this runs, and checking getView
                // first keeps the requireView calls below from throwing IllegalStateException.
                if (homeQuizFragment.getView() != null) {
                    final QuizSectionController quizSectionController = new QuizSectionController(quizDataModel, homeQuizFragment, (HomeQuizViewModel) homeQuizFragment.getViewModel());
                    final View view = quizSectionController.getRootView();
                    homeQuizFragment.getItemControllers().add(quizSectionController);
                    ((LinearLayout) homeQuizFragment.requireView().findViewById(R.id.layoutRoot)).addView(view, new LinearLayout.LayoutParams(-1, -2));
                    View spacer = new View(homeQuizFragment.requireContext());
                    ((LinearLayout) homeQuizFragment.requireView().findViewById(R.id.layoutRoot)).addView(spacer, new LinearLayout.LayoutParams(-1, 50));
                    return;
                }
                return;
            case 23:
                BribeTixFragment bribeTixFragment = (BribeTixFragment) this.first;
                ApiResponseModel apiResponseModel = (ApiResponseModel) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bribeTixFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiResponseModel, "$it");
                // requireView throws if the fragment has no view, so the null check below only
                // covers the id not being found in it.
                View findViewById = bribeTixFragment.requireView().findViewById(R.id.recycleView);
                RecyclerView recyclerView = (RecyclerView) findViewById;
                if (recyclerView != null) {
                    Context context = bribeTixFragment.requireContext();
                    // The payload's data is cast to Iterable, and a non-iterable value throws
                    // ClassCastException here.
                    Iterable iterable = (Iterable) apiResponseModel.getData();
                    Collection arrayList = new ArrayList();
                    Iterator it = iterable.iterator();
                    // keep only items that carry a free coin type
                    while (it.hasNext()) {
                        Object next = it.next();
                        // flag is 1 on entry to each item, and a non-NONE enum sets it to 0, which
                        // adds the item; the reset to 1 readies the next item. For enums NONE, X,
                        // NONE only the middle item is kept, and an empty data list gives an empty
                        // adapter.
                        if (((BribeTixDataModel) next).getBribeTixEnum() != BribeTixEnum.NONE) {
                            flag = 0;
                        }
                        if (!(flag != 0)) {
                            arrayList.add(next);
                        }
                        flag = 1;
                    }
                    BribeTixClickHandler bribeTixClickHandler = new BribeTixClickHandler(bribeTixFragment);
                    // 32 dp is converted to pixels for the current display and passed to the
                    // adapter as a size.
                    sizePx = ViewUtils.dpToPx(32);
                    recyclerView.setAdapter(new BribeTixAdapter(context, (List) arrayList, bribeTixClickHandler, sizePx));
                    return;
                }
                return;
            default:
                final StandingFragment standingFragment = (StandingFragment) this.first;
                final List list = (List) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(standingFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$it");
                View standingView = standingFragment.requireView().findViewById(R.id.recycleView);
                RecyclerView standingRecycler = (RecyclerView) standingView;
                if (standingRecycler != null) {
                    Context standingContext = standingFragment.requireContext();
                    // The adapter receives the captured list unfiltered, together with the
                    // fragment's configs and a click function bound to the fragment.
                    standingRecycler.setAdapter(new StandingAdapter(standingContext, list, standingFragment.configs, new ItemClickFunction(standingFragment)));
                    return;
                }
                return;
        }
    }
}
