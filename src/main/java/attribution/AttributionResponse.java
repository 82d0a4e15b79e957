/*
 * A request result whose response data can be read back.
 */
package attribution;

import json.JsonElement;

import requests.RequestResult;

public interface AttributionResponse extends RequestResult {

	JsonElement getData();
}
