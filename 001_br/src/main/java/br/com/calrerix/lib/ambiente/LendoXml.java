/*
 * Extracts the text of an element from an XML string with a regular expression; main runs it on a
 * sample response and logs the result.
 */
package br.com.calrerix.lib.ambiente;

import br.com.calrerix.lib.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LendoXml {
	
	
	

	public static void main(String[] args) {
		String xml = ""
				+ "    <tpAmb>1</tpAmb>"
				+ "    <verAplic>SP_NFE_PL_006q</verAplic>"
				+ "    <nRec>351002039764254</nRec>"
				+ "    <cStat>104</cStat>"
				+ "    <xMotivo>Lote processado</xMotivo>"
				+ "    <cUF>35</cUF>"
				+ "    <protNFe versao=\"2.00\">"
				+ "        <infProt>"
				+ "            <tpAmb>1</tpAmb>"
				+ "            <verAplic>SP_NFE_PL_006q</verAplic>"
				+ "            <chNFe>35140100000000000000550010000280901728780303</chNFe>"
				+ "            <dhRecbto>2014-01-13T14:45:16</dhRecbto>"
				+ "            <nProt>135140021707959</nProt>"
				+ "            <digVal>awkljpSkhltwseEMZ5zo6t3OIZ8=</digVal>"
				+ "            <cStat>100</cStat>"
				+ "            <xMotivo>Autorizado o uso da NF-e</xMotivo>"
				+ "        </infProt>"
				+ "    </protNFe>"
				+ "</retConsReciNfe>";

		
		Log.gerar(LendoXml.getValue(xml, "chNFe"));
	}
	
	public static String getValue (String xml, String atributo) {
		if (xml == null) return "";
		// The content must be one or more characters with no "<", so an element that is empty or
		// holds child elements counts as absent and gives "".
		Pattern regexp_conteudo = Pattern.compile ("<"+atributo+">([^<]+)</"+atributo+">");
		Matcher match;

		match = regexp_conteudo.matcher (xml);
		// find stops at the first match, so the earliest occurrence of a repeated tag wins: cStat
		// in the sample gives "104", not "100".
		if (match.find())
			return match.group(1);
		return "";
	}

}
