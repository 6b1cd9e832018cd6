package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * API to access resources of common module.
 */
@OptIn(ExperimentalResourceApi::class)
@InternalResourceApi
object Res {
    /**
     * Reads file from resources of common module.
     *
     * @param path Relative to the common module path to a file.
     * List of available files can be found in `composeResources/app.caltetor.athlete.resources` directory
     * @return ByteArray with file content.
     */
    public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/app.caltetor.athlete.resources/$path")

    /**
     * Returns relative to composeResources directory URI to a common module resources.
     *
     * @param path Relative to the common module path to a resource.
     * List of available resources can be found in `composeResources/app.caltetor.athlete.resources` directory.
     * @return URI to a file with requested resource.
     */
    public fun getUri(path: String): String = getResourceUri("composeResources/app.caltetor.athlete.resources/$path")

    /**
     * These objects declare no members, so they hold no state. Being objects, each has exactly one
     * instance.
     */
    public object array

    public object drawable

    public object font

    public object plurals

    public object string
}
