package ru.lorririx.volga.api.response

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The news feed, an RSS 2.0 document read by the SimpleXml converter:
 * `<rss><channel><title/><item><title/><link/><description/><pubDate/><enclosure url=""/><content:encoded/></item>...`.
 * Unknown elements and attributes are skipped (strict = false).
 */
@Root(name = "rss", strict = false)
class NewsResponse {

    @field:Element(name = "channel", required = false)
    var channel: Channel? = null

    @Root(name = "channel", strict = false)
    class Channel {
        @field:Element(name = "title", required = false)
        var title: String = ""

        @field:ElementList(entry = "item", inline = true, required = false)
        var items: MutableList<Item>? = null
    }

    @Root(name = "item", strict = false)
    class Item {
        @field:Element(name = "title", required = false)
        var title: String = ""

        /** The `<enclosure url="..."/>` image. */
        @field:Element(name = "enclosure", required = false)
        var picture: Picture? = null

        @field:Element(name = "description", required = false, data = true)
        var preview: String = ""

        /** The full text, `<content:encoded>`. */
        @field:Element(name = "encoded", required = false, data = true)
        var body: String? = null

        @field:Element(name = "link", required = false)
        var link: String? = null

        /** The RSS pubDate, "EEE, dd MMM yyyy HH:mm:ss Z". */
        @field:Element(name = "pubDate", required = false)
        var date: String? = null
    }

    @Root(name = "enclosure", strict = false)
    class Picture {
        @field:Attribute(name = "url", required = false)
        var url: String? = null
    }
}
