package app.checkout;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Required for GSON type deduction
class StringListTypeToken extends TypeToken<List<String>> {
  /**
   * Lets each error messages array be read as a list of strings.
   */
  public StringListTypeToken() {}
}
