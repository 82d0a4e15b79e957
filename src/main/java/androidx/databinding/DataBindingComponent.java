package androidx.databinding;

/**
 * The app's data binding component, which the data binding compiler generates: it lists the
 * binding adapters that need an instance. The app's adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
