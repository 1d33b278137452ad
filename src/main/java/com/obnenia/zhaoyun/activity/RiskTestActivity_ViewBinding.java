/*
 * Binds the risk-test screen's views into fields of a RiskTestActivity and sends clicks on its
 * previous and next question buttons to the activity's onViewClicked. Each lookup searches the
 * source view by resource id, checks the view's type and assigns it straight to the activity's
 * field. Each of the 19 question buttons is also kept in a field here, so unbind can detach its
 * listener after the activity's own fields have been cleared. The binding is created once on the
 * UI thread after the layout is in place, and unbind may run only once.
 */
package com.obnenia.zhaoyun.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.weight.TitleView;

/**
 * Implements ButterKnife's Unbinder, so whatever creates this binding keeps it and calls unbind to
 * release every view and click listener it set up.
 */
public class RiskTestActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is non-null from construction until unbind, and unbind uses a
   * null value here to detect a second call.
   */
  private RiskTestActivity target;

  /**
   * Question 1 has only a next button, so there is no lastQues1View. These fields repeat
   * references the activity also holds, because unbind nulls the activity's fields before it
   * removes the listeners and still needs the views.
   */
  private View nextQues1View;
  private View lastQues2View;
  private View nextQues2View;
  private View lastQues3View;
  private View nextQues3View;
  private View lastQues4View;
  private View nextQues4View;
  private View lastQues5View;
  private View nextQues5View;
  private View lastQues6View;
  private View nextQues6View;
  private View lastQues7View;
  private View nextQues7View;
  private View lastQues8View;
  private View nextQues8View;
  private View lastQues9View;
  private View nextQues9View;
  private View lastQues10View;
  private View nextQues10View;

  @UiThread
  public RiskTestActivity_ViewBinding(RiskTestActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found. The layout must already be set. If an id is absent, ButterKnife's required lookups
    // throw IllegalStateException, and the message includes the description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskTestActivity_ViewBinding(RiskTestActivity target, View source) {
    // Set before any lookup so the anonymous click listeners below, which read target, refer to
    // this activity.
    this.target = target;

    // findRequiredViewAsType finds and casts in one call. A view that exists but has a different
    // class also fails here with an exception instead of a later ClassCastException.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TitleView.class);
    target.ques1Radio1 = Utils.findRequiredViewAsType(source, R.id.ques1_radio1, "field 'ques1Radio1'", RadioButton.class);
    target.ques1Radio2 = Utils.findRequiredViewAsType(source, R.id.ques1_radio2, "field 'ques1Radio2'", RadioButton.class);
    target.ques1Radio3 = Utils.findRequiredViewAsType(source, R.id.ques1_radio3, "field 'ques1Radio3'", RadioButton.class);
    target.ques1Radio4 = Utils.findRequiredViewAsType(source, R.id.ques1_radio4, "field 'ques1Radio4'", RadioButton.class);
    target.radiogroup1 = Utils.findRequiredViewAsType(source, R.id.radiogroup1, "field 'radiogroup1'", RadioGroup.class);
    // Buttons are found and cast in two steps because the same View object is needed three times:
    // as the Button field, as the listener host and as the reference kept for unbind. The
    // description names both the field and the handler for error messages.
    View view = Utils.findRequiredView(source, R.id.next_ques1, "field 'nextQues1' and method 'onViewClicked'");
    target.nextQues1 = Utils.castView(view, R.id.next_ques1, "field 'nextQues1'", Button.class);
    // Kept so unbind can clear this button's listener even after target.nextQues1 has been nulled.
    nextQues1View = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // debounced click has settled on the main thread. The setting is shared by all such listeners,
    // so a fast double tap on next, or next then previous, is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button routes to the same onViewClicked with the clicked view, so the activity
        // must tell the buttons apart by p0's id. Adding a button means handling its id there.
        target.onViewClicked(p0);
      }
    });
    target.ques2Radio1 = Utils.findRequiredViewAsType(source, R.id.ques2_radio1, "field 'ques2Radio1'", RadioButton.class);
    target.ques2Radio2 = Utils.findRequiredViewAsType(source, R.id.ques2_radio2, "field 'ques2Radio2'", RadioButton.class);
    target.ques2Radio3 = Utils.findRequiredViewAsType(source, R.id.ques2_radio3, "field 'ques2Radio3'", RadioButton.class);
    target.ques2Radio4 = Utils.findRequiredViewAsType(source, R.id.ques2_radio4, "field 'ques2Radio4'", RadioButton.class);
    target.radiogroup2 = Utils.findRequiredViewAsType(source, R.id.radiogroup2, "field 'radiogroup2'", RadioGroup.class);
    // From question 2 on, each question has a previous button and a next button. They are wired in
    // that order, but the order has no effect because each lookup is independent.
    view = Utils.findRequiredView(source, R.id.last_ques2, "field 'lastQues2' and method 'onViewClicked'");
    target.lastQues2 = Utils.castView(view, R.id.last_ques2, "field 'lastQues2'", Button.class);
    lastQues2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the previous button: field, kept reference and debounced listener, all on
    // the next_ques2 view.
    view = Utils.findRequiredView(source, R.id.next_ques2, "field 'nextQues2' and method 'onViewClicked'");
    target.nextQues2 = Utils.castView(view, R.id.next_ques2, "field 'nextQues2'", Button.class);
    nextQues2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Question 3's four radio buttons and their group. As with every question, all four options
    // must exist in the layout or construction fails.
    target.ques3Radio1 = Utils.findRequiredViewAsType(source, R.id.ques3_radio1, "field 'ques3Radio1'", RadioButton.class);
    target.ques3Radio2 = Utils.findRequiredViewAsType(source, R.id.ques3_radio2, "field 'ques3Radio2'", RadioButton.class);
    target.ques3Radio3 = Utils.findRequiredViewAsType(source, R.id.ques3_radio3, "field 'ques3Radio3'", RadioButton.class);
    target.ques3Radio4 = Utils.findRequiredViewAsType(source, R.id.ques3_radio4, "field 'ques3Radio4'", RadioButton.class);
    target.radiogroup3 = Utils.findRequiredViewAsType(source, R.id.radiogroup3, "field 'radiogroup3'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.last_ques3, "field 'lastQues3' and method 'onViewClicked'");
    target.lastQues3 = Utils.castView(view, R.id.last_ques3, "field 'lastQues3'", Button.class);
    lastQues3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The binding ignores how questions are shown or hidden; moving between questions is left
    // entirely to onViewClicked.
    view = Utils.findRequiredView(source, R.id.next_ques3, "field 'nextQues3' and method 'onViewClicked'");
    target.nextQues3 = Utils.castView(view, R.id.next_ques3, "field 'nextQues3'", Button.class);
    nextQues3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first three include layouts are bound together only after question 3. From include4 on,
    // each one follows its question's buttons. If any required lookup throws, fields assigned
    // earlier stay set, later ones stay null, and no unbinder is returned.
    target.include1 = Utils.findRequiredViewAsType(source, R.id.include1, "field 'include1'", RelativeLayout.class);
    target.include2 = Utils.findRequiredViewAsType(source, R.id.include2, "field 'include2'", RelativeLayout.class);
    target.include3 = Utils.findRequiredViewAsType(source, R.id.include3, "field 'include3'", RelativeLayout.class);
    // Question 4 repeats the layout of questions 2 and 3: four options, a group, then previous and
    // next.
    target.ques4Radio1 = Utils.findRequiredViewAsType(source, R.id.ques4_radio1, "field 'ques4Radio1'", RadioButton.class);
    target.ques4Radio2 = Utils.findRequiredViewAsType(source, R.id.ques4_radio2, "field 'ques4Radio2'", RadioButton.class);
    target.ques4Radio3 = Utils.findRequiredViewAsType(source, R.id.ques4_radio3, "field 'ques4Radio3'", RadioButton.class);
    target.ques4Radio4 = Utils.findRequiredViewAsType(source, R.id.ques4_radio4, "field 'ques4Radio4'", RadioButton.class);
    target.radiogroup4 = Utils.findRequiredViewAsType(source, R.id.radiogroup4, "field 'radiogroup4'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.last_ques4, "field 'lastQues4' and method 'onViewClicked'");
    target.lastQues4 = Utils.castView(view, R.id.last_ques4, "field 'lastQues4'", Button.class);
    lastQues4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If this id is renamed in the layout, the call throws when the screen opens rather than on
    // the first tap, because every view is required.
    view = Utils.findRequiredView(source, R.id.next_ques4, "field 'nextQues4' and method 'onViewClicked'");
    target.nextQues4 = Utils.castView(view, R.id.next_ques4, "field 'nextQues4'", Button.class);
    nextQues4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // include4 is bound after question 4's buttons, and the same order holds through include10.
    target.include4 = Utils.findRequiredViewAsType(source, R.id.include4, "field 'include4'", RelativeLayout.class);
    target.ques5Radio1 = Utils.findRequiredViewAsType(source, R.id.ques5_radio1, "field 'ques5Radio1'", RadioButton.class);
    target.ques5Radio2 = Utils.findRequiredViewAsType(source, R.id.ques5_radio2, "field 'ques5Radio2'", RadioButton.class);
    target.ques5Radio3 = Utils.findRequiredViewAsType(source, R.id.ques5_radio3, "field 'ques5Radio3'", RadioButton.class);
    target.ques5Radio4 = Utils.findRequiredViewAsType(source, R.id.ques5_radio4, "field 'ques5Radio4'", RadioButton.class);
    // Each RadioGroup is bound separately from its buttons, so the activity can read a checked
    // state per question without searching the buttons.
    target.radiogroup5 = Utils.findRequiredViewAsType(source, R.id.radiogroup5, "field 'radiogroup5'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.last_ques5, "field 'lastQues5' and method 'onViewClicked'");
    target.lastQues5 = Utils.castView(view, R.id.last_ques5, "field 'lastQues5'", Button.class);
    lastQues5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button of question 5 is debounced like the others, so one tap moves at most one
    // step.
    view = Utils.findRequiredView(source, R.id.next_ques5, "field 'nextQues5' and method 'onViewClicked'");
    target.nextQues5 = Utils.castView(view, R.id.next_ques5, "field 'nextQues5'", Button.class);
    nextQues5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // include5 is looked up under the same source root, so it may sit anywhere in the content
    // hierarchy.
    target.include5 = Utils.findRequiredViewAsType(source, R.id.include5, "field 'include5'", RelativeLayout.class);
    target.ques6Radio1 = Utils.findRequiredViewAsType(source, R.id.ques6_radio1, "field 'ques6Radio1'", RadioButton.class);
    target.ques6Radio2 = Utils.findRequiredViewAsType(source, R.id.ques6_radio2, "field 'ques6Radio2'", RadioButton.class);
    target.ques6Radio3 = Utils.findRequiredViewAsType(source, R.id.ques6_radio3, "field 'ques6Radio3'", RadioButton.class);
    target.ques6Radio4 = Utils.findRequiredViewAsType(source, R.id.ques6_radio4, "field 'ques6Radio4'", RadioButton.class);
    target.radiogroup6 = Utils.findRequiredViewAsType(source, R.id.radiogroup6, "field 'radiogroup6'", RadioGroup.class);
    // As before, the previous button needs the same handler and the same kept reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.last_ques6, "field 'lastQues6' and method 'onViewClicked'");
    target.lastQues6 = Utils.castView(view, R.id.last_ques6, "field 'lastQues6'", Button.class);
    lastQues6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_ques6, "field 'nextQues6' and method 'onViewClicked'");
    target.nextQues6 = Utils.castView(view, R.id.next_ques6, "field 'nextQues6'", Button.class);
    nextQues6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // include6 closes question 6's group of bindings.
    target.include6 = Utils.findRequiredViewAsType(source, R.id.include6, "field 'include6'", RelativeLayout.class);
    target.ques7Radio1 = Utils.findRequiredViewAsType(source, R.id.ques7_radio1, "field 'ques7Radio1'", RadioButton.class);
    target.ques7Radio2 = Utils.findRequiredViewAsType(source, R.id.ques7_radio2, "field 'ques7Radio2'", RadioButton.class);
    target.ques7Radio3 = Utils.findRequiredViewAsType(source, R.id.ques7_radio3, "field 'ques7Radio3'", RadioButton.class);
    target.ques7Radio4 = Utils.findRequiredViewAsType(source, R.id.ques7_radio4, "field 'ques7Radio4'", RadioButton.class);
    target.radiogroup7 = Utils.findRequiredViewAsType(source, R.id.radiogroup7, "field 'radiogroup7'", RadioGroup.class);
    // Question 7's previous button. This pattern is repeated unchanged for every question after
    // the first.
    view = Utils.findRequiredView(source, R.id.last_ques7, "field 'lastQues7' and method 'onViewClicked'");
    target.lastQues7 = Utils.castView(view, R.id.last_ques7, "field 'lastQues7'", Button.class);
    lastQues7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_ques7, "field 'nextQues7' and method 'onViewClicked'");
    target.nextQues7 = Utils.castView(view, R.id.next_ques7, "field 'nextQues7'", Button.class);
    nextQues7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // include7 is bound after question 7's buttons, in keeping with the order from include4 on.
    target.include7 = Utils.findRequiredViewAsType(source, R.id.include7, "field 'include7'", RelativeLayout.class);
    target.ques8Radio1 = Utils.findRequiredViewAsType(source, R.id.ques8_radio1, "field 'ques8Radio1'", RadioButton.class);
    target.ques8Radio2 = Utils.findRequiredViewAsType(source, R.id.ques8_radio2, "field 'ques8Radio2'", RadioButton.class);
    target.ques8Radio3 = Utils.findRequiredViewAsType(source, R.id.ques8_radio3, "field 'ques8Radio3'", RadioButton.class);
    target.ques8Radio4 = Utils.findRequiredViewAsType(source, R.id.ques8_radio4, "field 'ques8Radio4'", RadioButton.class);
    target.radiogroup8 = Utils.findRequiredViewAsType(source, R.id.radiogroup8, "field 'radiogroup8'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.last_ques8, "field 'lastQues8' and method 'onViewClicked'");
    target.lastQues8 = Utils.castView(view, R.id.last_ques8, "field 'lastQues8'", Button.class);
    lastQues8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Question 8's next button is also routed to onViewClicked; which question follows is decided
    // there.
    view = Utils.findRequiredView(source, R.id.next_ques8, "field 'nextQues8' and method 'onViewClicked'");
    target.nextQues8 = Utils.castView(view, R.id.next_ques8, "field 'nextQues8'", Button.class);
    nextQues8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.include8 = Utils.findRequiredViewAsType(source, R.id.include8, "field 'include8'", RelativeLayout.class);
    target.ques9Radio1 = Utils.findRequiredViewAsType(source, R.id.ques9_radio1, "field 'ques9Radio1'", RadioButton.class);
    target.ques9Radio2 = Utils.findRequiredViewAsType(source, R.id.ques9_radio2, "field 'ques9Radio2'", RadioButton.class);
    target.ques9Radio3 = Utils.findRequiredViewAsType(source, R.id.ques9_radio3, "field 'ques9Radio3'", RadioButton.class);
    target.ques9Radio4 = Utils.findRequiredViewAsType(source, R.id.ques9_radio4, "field 'ques9Radio4'", RadioButton.class);
    // Question 9's group, bound after its four options. The order has no effect, but it matches
    // the clearing order in unbind.
    target.radiogroup9 = Utils.findRequiredViewAsType(source, R.id.radiogroup9, "field 'radiogroup9'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.last_ques9, "field 'lastQues9' and method 'onViewClicked'");
    target.lastQues9 = Utils.castView(view, R.id.last_ques9, "field 'lastQues9'", Button.class);
    lastQues9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Question 9's next button; the kept reference lets unbind release it.
    view = Utils.findRequiredView(source, R.id.next_ques9, "field 'nextQues9' and method 'onViewClicked'");
    target.nextQues9 = Utils.castView(view, R.id.next_ques9, "field 'nextQues9'", Button.class);
    nextQues9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.include9 = Utils.findRequiredViewAsType(source, R.id.include9, "field 'include9'", RelativeLayout.class);
    // Question 10 is the last set of options bound here.
    target.ques10Radio1 = Utils.findRequiredViewAsType(source, R.id.ques10_radio1, "field 'ques10Radio1'", RadioButton.class);
    target.ques10Radio2 = Utils.findRequiredViewAsType(source, R.id.ques10_radio2, "field 'ques10Radio2'", RadioButton.class);
    target.ques10Radio3 = Utils.findRequiredViewAsType(source, R.id.ques10_radio3, "field 'ques10Radio3'", RadioButton.class);
    target.ques10Radio4 = Utils.findRequiredViewAsType(source, R.id.ques10_radio4, "field 'ques10Radio4'", RadioButton.class);
    target.radiogroup10 = Utils.findRequiredViewAsType(source, R.id.radiogroup10, "field 'radiogroup10'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.last_ques10, "field 'lastQues10' and method 'onViewClicked'");
    target.lastQues10 = Utils.castView(view, R.id.last_ques10, "field 'lastQues10'", Button.class);
    lastQues10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last question still has a next button. What a tap on it does past question 10 depends
    // only on onViewClicked.
    view = Utils.findRequiredView(source, R.id.next_ques10, "field 'nextQues10' and method 'onViewClicked'");
    target.nextQues10 = Utils.castView(view, R.id.next_ques10, "field 'nextQues10'", Button.class);
    nextQues10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The final lookup. Only if this succeeds has every field been assigned, and only then is the
    // binding returned to its caller.
    target.include10 = Utils.findRequiredViewAsType(source, R.id.include10, "field 'include10'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local and nulls the field before any clearing. A second call then
    // throws instead of running on an activity that has already been released.
    RiskTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that uses these fields gets a NullPointerException instead
    // of working on views that no longer belong to a live screen. Every field set in the
    // constructor is cleared here, including the titles and includes.
    target.mTitleView = null;
    target.ques1Radio1 = null;
    target.ques1Radio2 = null;
    target.ques1Radio3 = null;
    target.ques1Radio4 = null;
    target.radiogroup1 = null;
    target.nextQues1 = null;
    target.ques2Radio1 = null;
    target.ques2Radio2 = null;
    target.ques2Radio3 = null;
    target.ques2Radio4 = null;
    target.radiogroup2 = null;
    target.lastQues2 = null;
    target.nextQues2 = null;
    target.ques3Radio1 = null;
    target.ques3Radio2 = null;
    target.ques3Radio3 = null;
    target.ques3Radio4 = null;
    target.radiogroup3 = null;
    target.lastQues3 = null;
    target.nextQues3 = null;
    // The include layouts are cleared in the same order they were bound, so each field set by the
    // constructor can be matched to a line here.
    target.include1 = null;
    target.include2 = null;
    target.include3 = null;
    target.ques4Radio1 = null;
    target.ques4Radio2 = null;
    target.ques4Radio3 = null;
    target.ques4Radio4 = null;
    target.radiogroup4 = null;
    target.lastQues4 = null;
    target.nextQues4 = null;
    target.include4 = null;
    target.ques5Radio1 = null;
    target.ques5Radio2 = null;
    target.ques5Radio3 = null;
    target.ques5Radio4 = null;
    target.radiogroup5 = null;
    target.lastQues5 = null;
    target.nextQues5 = null;
    target.include5 = null;
    target.ques6Radio1 = null;
    target.ques6Radio2 = null;
    target.ques6Radio3 = null;
    target.ques6Radio4 = null;
    target.radiogroup6 = null;
    target.lastQues6 = null;
    target.nextQues6 = null;
    target.include6 = null;
    target.ques7Radio1 = null;
    target.ques7Radio2 = null;
    target.ques7Radio3 = null;
    target.ques7Radio4 = null;
    target.radiogroup7 = null;
    target.lastQues7 = null;
    target.nextQues7 = null;
    target.include7 = null;
    target.ques8Radio1 = null;
    target.ques8Radio2 = null;
    target.ques8Radio3 = null;
    target.ques8Radio4 = null;
    target.radiogroup8 = null;
    target.lastQues8 = null;
    target.nextQues8 = null;
    target.include8 = null;
    target.ques9Radio1 = null;
    target.ques9Radio2 = null;
    target.ques9Radio3 = null;
    target.ques9Radio4 = null;
    target.radiogroup9 = null;
    target.lastQues9 = null;
    target.nextQues9 = null;
    target.include9 = null;
    target.ques10Radio1 = null;
    target.ques10Radio2 = null;
    target.ques10Radio3 = null;
    target.ques10Radio4 = null;
    target.radiogroup10 = null;
    target.lastQues10 = null;
    target.nextQues10 = null;
    target.include10 = null;

    // Each anonymous listener holds the activity through target. Removing the listeners breaks the
    // link from the views back to the activity, which nulling the activity's fields alone does not
    // do.
    nextQues1View.setOnClickListener(null);
    // Nulling the kept reference leaves this binding holding no views, so keeping the unbinder
    // does not keep the layout alive.
    nextQues1View = null;
    lastQues2View.setOnClickListener(null);
    lastQues2View = null;
    nextQues2View.setOnClickListener(null);
    nextQues2View = null;
    lastQues3View.setOnClickListener(null);
    lastQues3View = null;
    nextQues3View.setOnClickListener(null);
    nextQues3View = null;
    lastQues4View.setOnClickListener(null);
    lastQues4View = null;
    nextQues4View.setOnClickListener(null);
    nextQues4View = null;
    lastQues5View.setOnClickListener(null);
    lastQues5View = null;
    nextQues5View.setOnClickListener(null);
    nextQues5View = null;
    lastQues6View.setOnClickListener(null);
    lastQues6View = null;
    nextQues6View.setOnClickListener(null);
    nextQues6View = null;
    lastQues7View.setOnClickListener(null);
    lastQues7View = null;
    nextQues7View.setOnClickListener(null);
    nextQues7View = null;
    lastQues8View.setOnClickListener(null);
    lastQues8View = null;
    nextQues8View.setOnClickListener(null);
    nextQues8View = null;
    lastQues9View.setOnClickListener(null);
    lastQues9View = null;
    nextQues9View.setOnClickListener(null);
    nextQues9View = null;
    lastQues10View.setOnClickListener(null);
    lastQues10View = null;
    // The last of the 19 kept buttons. Once it is cleared, neither the activity nor this binding
    // refers to the other.
    nextQues10View.setOnClickListener(null);
    nextQues10View = null;
  }
}
