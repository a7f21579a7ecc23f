/*
 * Replaces a whole text with a fixed marker when it equals or contains any entry of a word list,
 * otherwise returns it untouched. censurar lowercases the content and compares it with each entry
 * in array order, stopping at the first hit.
 */
package br.com.calrerix.lib.util;

public class Censura {
    private static final String CENSURADO = "# CENSURADO #";

    /**
     * Entries with surrounding spaces match only as separate words; entries without spaces also
     * match inside longer words.
     */
    private static final String[] PALAVRAS_CENSURADAS = new String[] { " puta",
            "caralh", "pariu", "corno", "fud", "fod", "cusao", "cusão",
            "cuzao", "cuzão", "cuzinho", " cu ", " ku ", "c.u", "k.u",
            "c?u", "c@u", "c!u", "bucet", "bocet", "pau ", "xoxot",
            "xerec", "c*", "piranha", "viad", "f***", "boiol", "boiól",
            "bich", "putinha", "crioul", "criol", "escrot", "gls", " rola ",
            " rôla ", "boquet", "chup", "pica", "penis", "pênis", "vagina",
            "puto", "babaca", "bunda", "nadega", "gay", "prostituta", "trouxa",
            "troxa", "bosta", "merda", "porra", "otario" };

    public static String censurar(final String conteudo) {
        String conteudoRetorno = conteudo;
        for (int i = 0; i < PALAVRAS_CENSURADAS.length; i++) {
            String palavraoAtual = PALAVRAS_CENSURADAS[i];
            // content must not be null; this first test catches content that equals an entry once
            // both are trimmed, such as a space-padded entry typed alone.
            if (conteudo.toLowerCase().trim().equals(palavraoAtual.trim())) {
                conteudoRetorno = CENSURADO;
                break;
            } else if ((" " + conteudo.toLowerCase() + " ").indexOf(palavraoAtual) > -1) { // espaços: palavra no início ou fim
                conteudoRetorno = CENSURADO;
                break;
            }
        }
        return conteudoRetorno;
    }
}
