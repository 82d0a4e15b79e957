/*
 * Gson type token for an ArrayList of ServerType, used to parse the server list.
 */
package app.ui.listeners;

import com.google.gson.reflect.TypeToken;

import app.core.ServerType;

import java.util.ArrayList;

public final class ServerListTypeToken extends TypeToken<ArrayList<ServerType>> {
}
