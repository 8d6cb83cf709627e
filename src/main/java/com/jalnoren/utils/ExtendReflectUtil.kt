package com.jalnoren.utils

import com.jalnoren.bbmodule.system.route.BBRouteConstant
import com.jalnoren.bbmodule.system.route.BBRouteRequest
import com.jalnoren.bbmodule.system.route.routetable.BBRouteTable
import org.json.JSONException
import org.json.JSONObject

object ExtendReflectUtil {
    private val PROTOCOL = Regex("""jalnoren://(\w+)/(\w+)(?:\?(.*))?""", RegexOption.DOT_MATCHES_ALL)

    /**
     * Runs a route command `jalnoren://<table>/<interface>[?<JSON object of parameters>]` on the
     * route table class named after the table ("account" → AccountRouteTable), found by reflection,
     * and returns the text the interface answered. A command or parameters out of form answer
     * the format error, an unknown table the request-final result.
     */
    @JvmStatic
    fun openProtocol(protocol: String?, source: String?): String? {
        // The command is trimmed first. A null command or one out of form gets the format error.
        val match = protocol?.let { PROTOCOL.matchEntire(it.trim()) }
            ?: return BBRouteConstant.getRequestFormatError()
        val (table, interfaceName, query) = match.destructured
        val params = try {
            // A missing or blank query means no parameters.
            if (query.isBlank()) JSONObject() else JSONObject(query)
        } catch (e: JSONException) {
            return BBRouteConstant.getRequestFormatError()
        }
        val routeTable = try {
            // "account" becomes AccountRouteTable in BBRouteTable's package. Only the first letter
            // is raised.
            val name = BBRouteTable::class.java.name.substringBeforeLast('.') + "." + table.replaceFirstChar { it.uppercaseChar() } + "RouteTable"
            // The table class needs a public constructor taking the interface name.
            Class.forName(name).getConstructor(String::class.java).newInstance(interfaceName) as BBRouteTable
        } catch (e: ReflectiveOperationException) {
            return BBRouteConstant.getRequestFinal()
        }
        routeTable.startMatchInterface(BBRouteRequest(interfaceName, params, source))
        // The result is read only after the interface has run.
        return routeTable.result
    }
}
