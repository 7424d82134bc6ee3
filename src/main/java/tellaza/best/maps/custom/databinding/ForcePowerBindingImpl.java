/*
 * Data binding object for a layout that declares no variables and observes no fields. The
 * constructor tags the root so the binding can be found from its view, and every override reports
 * that there is nothing to bind or update.
 */
package tellaza.best.maps.custom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout force_power. The layout binds no variables, so there is nothing to execute.
 */
public class ForcePowerBindingImpl extends ViewDataBinding {

  public ForcePowerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells ViewDataBinding that this binding tracks no local observable fields.
    super(bindingComponent, root, 0);
    // Tagging the root with this binding is what lets DataBindingUtil.getBinding(root) return the
    // same object, as BindingTest checks.
    setRootTag(root);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // False tells the caller that the id is not a variable this layout declares, so the value is
    // ignored.
    return false;
  }
}
