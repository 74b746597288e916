<?xml version="1.0" encoding="UTF-8"?>
<!-- Online article (stand-in server's form: article/heading, article/sense with ref links) to the card's HTML. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="html" encoding="UTF-8"/>
    <xsl:param name="inlineCss"/>
    <xsl:template match="/article">
        <html>
            <head><meta charset="utf-8"/><xsl:value-of select="$inlineCss" disable-output-escaping="yes"/></head>
            <body>
                <h1 class="heading"><xsl:value-of select="heading"/></h1>
                <ol>
                    <xsl:for-each select="sense">
                        <li><xsl:apply-templates/></li>
                    </xsl:for-each>
                </ol>
            </body>
        </html>
    </xsl:template>
    <xsl:template match="ref">
        <a href="lingvo://reference/{/article/@dictionary}/{.}"><xsl:value-of select="."/></a>
    </xsl:template>
</xsl:stylesheet>
