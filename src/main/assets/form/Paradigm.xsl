<?xml version="1.0" encoding="UTF-8"?>
<!-- Word forms (stand-in server's form: paradigm/lexem, paradigm/form) to the forms tab's HTML. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="html" encoding="UTF-8"/>
    <xsl:param name="inlineCss"/>
    <xsl:template match="/paradigm">
        <html>
            <head><meta charset="utf-8"/><xsl:value-of select="$inlineCss" disable-output-escaping="yes"/></head>
            <body>
                <h1 class="lexem"><xsl:value-of select="lexem"/></h1>
                <table>
                    <xsl:for-each select="form">
                        <tr><td><xsl:value-of select="."/></td></tr>
                    </xsl:for-each>
                </table>
            </body>
        </html>
    </xsl:template>
</xsl:stylesheet>
