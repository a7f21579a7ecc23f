/*
 * Static text helpers for fixed-width fields and display: padding and truncating to a size,
 * stripping characters, formatting CPF/CNPJ and municipal registration numbers, extracting digits
 * or first and last words, preparing LIKE search terms, and mapping accented or special characters
 * through two lookup tables. The four public alignment methods all delegate to alinharTexto, which
 * cleans the text before padding, so with a one-character padding string and a non-negative
 * tamanho the result has exactly tamanho characters. No state is shared; every method works on its
 * arguments alone.
 */
package br.com.calrerix.lib.util;

public class Caracter {
    /**
     * Chooses the side that receives padding: ESQUERDA appends it after the text, DIREITA inserts
     * it in front.
     */
    private enum Direcao {
        ESQUERDA, DIREITA
    }

    /**
     * Pads with spaces at the end; e.g. ("ab", 4) gives "ab  ".
     */
    public static String alinharTextoEsquerda(String texto,
            final int tamanho) {
        return alinharTexto(texto, tamanho, " ", Direcao.ESQUERDA);
    }

    public static String alinharTextoEsquerda(String texto,
            final int tamanho, final String letra) {
        return alinharTexto(texto, tamanho, letra, Direcao.ESQUERDA);
    }

    /**
     * Pads with spaces at the front; e.g. ("42", 5) gives "   42".
     */
    public static String alinharTextoDireita(String texto,
            final int tamanho) {
        return alinharTexto(texto, tamanho, " ", Direcao.DIREITA);
    }

    public static String alinharTextoDireita(String texto,
            final int tamanho, final String letra) {
        return alinharTexto(texto, tamanho, letra, Direcao.DIREITA);
    }

    private static String alinharTexto(String texto,
            final int tamanho, final String caracter, final Direcao direcao) {
        // Se for NULL
        if (texto == null || texto.trim().equals("")) {
            // Null and all-blank input both become empty, so the result is then pure padding.
            texto = "";
        }

        // Elimina espaços duplicados no meio da String.
        while (texto.contains("  ")) {
            // The loop repeats until no pair of spaces is left; trimming happens only when at
            // least one pair was found, so a single leading space survives.
            texto = texto.replaceAll("  ", " ").trim();
        }

        // Dots, slashes and hyphens are removed after the space collapse, so "a - b" ends as "a
        // b" with a double space.
        texto = texto.replaceAll("[./-]", "");

        if (texto.length() > tamanho) {
            // Longer text is cut from the right, keeping its first tamanho characters.
            texto = texto.substring(0, tamanho);
        }

        // String Final
        StringBuilder sb = new StringBuilder(texto);

        // Alinha o texto para esquerda ou direita.
        if (direcao == Direcao.ESQUERDA) {
            // Each iteration adds one copy of caracter, so the number of copies is tamanho minus
            // the cleaned length; a multi-character caracter makes the result longer than tamanho.
            for (int i = sb.length(); i < tamanho; i++) {
                sb.append(caracter);
            }
        } else {
            for (int i = sb.length(); i < tamanho; i++) {
                // Worked example: ("12.345-678", 10, "0", DIREITA) cleans to "12345678" and
                // inserts two zeros in front, giving "0012345678".
                sb.insert(0, caracter);
            }
        }

        return sb.toString();
    }

    public static String removerCaracter(String texto,
            final String caracteres) {
        // Se for NULL
        if (texto == null || texto.trim().equals("")) {
            texto = "";
        }

        // Elimina espaços duplicados no meio da String.
        while (texto.contains("  ")) {
            texto = texto.replaceAll("  ", " ").trim();
        }

        // caracteres is placed inside a regex character class, so it is read as class syntax:
        // "a-c" removes the whole range a to c, and a closing bracket or backslash in it changes
        // the pattern; the final trim drops spaces left at the ends.
        texto = texto.replaceAll("[" + caracteres + "]", "").trim();
        return texto;
    }

    /**
     * Método para formatar CPF e CNPJ
     * 
     * @param String
     *            - numero para ser formatado
     * @return String
     */
    public static String formatarCPFCNPJ(final String numero) {
        if (numero == null) {
            return "";
        }

        String retorno;
        final StringBuilder cpfCNPJ = new StringBuilder();

        // Up to 11 characters is treated as CPF and left-padded with zeros to 11; e.g. "12345"
        // becomes "00000012345" and then "000.000.123-45".
        if (numero.length() <= 11) {
            for (int i = 0; i < (11 - numero.length()); i++) {
                cpfCNPJ.append("0");
            }
            cpfCNPJ.append(numero);
            retorno = cpfCNPJ.substring(0, 3) + "." + cpfCNPJ.substring(3, 6)
                    + "." + cpfCNPJ.substring(6, 9) + "-"
                    + cpfCNPJ.substring(9, 11);
        } else {
            // Longer input is treated as CNPJ and padded to 14; input over 14 characters gets no
            // padding and only its first 14 characters appear in the result.
            for (int i = 0; i < (14 - numero.length()); i++) {
                cpfCNPJ.append("0");
            }
            cpfCNPJ.append(numero);
            retorno = cpfCNPJ.substring(0, 2) + "." + cpfCNPJ.substring(2, 5)
                    + "." + cpfCNPJ.substring(5, 8) + "/"
                    + cpfCNPJ.substring(8, 12) + "-"
                    + cpfCNPJ.substring(12, 14);
        }

        return retorno;
    }

    /**
     * Método para formatar Inscrição de Municipal
     * 
     * @param String
     *            - Inscrição de Municipal para ser formatada
     * @return String
     */
    public static String formatarIM(final String numero) {
        if (numero == null || numero.isEmpty()) {
            return "";
        }

        // A hyphen goes before the last character: "123456" gives "12345-6", and a single
        // character "7" gives "-7".
        return numero.substring(0, numero.length() - 1) + "-"
                + numero.substring((numero.length() - 1), numero.length());
    }

    /**
     * Método para retirar máscara e deixar somente numeros.
     * 
     * @param value
     * @return
     */
    public static String somenteNumero(final String value) {
        StringBuilder retorno = new StringBuilder();
        // value must not be null; only the ASCII digits 0 to 9 are kept, so "12.345-6" gives
        // "123456".
        for (int i = 0; i < value.length(); i++) {
            switch (value.charAt(i)) {
            case '0':
                retorno.append(value.charAt(i));
                break;
            case '1':
                retorno.append(value.charAt(i));
                break;
            case '2':
                retorno.append(value.charAt(i));
                break;
            case '3':
                retorno.append(value.charAt(i));
                break;
            case '4':
                retorno.append(value.charAt(i));
                break;
            case '5':
                retorno.append(value.charAt(i));
                break;
            case '6':
                retorno.append(value.charAt(i));
                break;
            case '7':
                retorno.append(value.charAt(i));
                break;
            case '8':
                retorno.append(value.charAt(i));
                break;
            case '9':
                retorno.append(value.charAt(i));
                break;
            default:
                break;
            }
        }
        return retorno.toString();
    }

    public static String primeiraPalavra(final String texto) {
        String primeiraPalavra = texto;
        int posicaoEspaco = primeiraPalavra.indexOf(" ");
        // The test is greater than zero, so text that starts with a space is returned unchanged;
        // e.g. " ana paula" stays whole.
        if (posicaoEspaco > 0) {
            primeiraPalavra = primeiraPalavra.substring(0, posicaoEspaco);
        }
        return primeiraPalavra;
    }

    public static String ultimaPalavra(final String texto) {
        String ultimaPalavra = texto;
        int posicaoEspaco = ultimaPalavra.lastIndexOf(" ");
        // A trailing space makes the result empty, e.g. "ana " gives "", and text whose only space
        // is at index 0 is returned whole.
        if (posicaoEspaco > 0) {
            ultimaPalavra = ultimaPalavra.substring(posicaoEspaco + 1,
                    ultimaPalavra.length());
        }
        return ultimaPalavra;
    }

    /**
     * Faz o devido tratamento para a comparação com LIKE que viram com
     * diferentes tipos de parâmetros.
     * 
     * @param conteudo
     * @return
     */

    public static String formataLikeSql(final String conteudo) {
        // When Numero.somenteNumeroInteiro accepts the content it is reparsed as a Long, which
        // drops leading zeros ("007" becomes "7"); any other content is lowercased.
        if (Numero.somenteNumeroInteiro(conteudo)) {
            Long numero = new Long(conteudo);
            return numero.toString();
        } else {
            return conteudo.toLowerCase();
        }
    }

    /**
     * A character with code 32 or above is looked up at its code minus 32 in both tables; a space
     * entry means that table emits nothing, so one input character yields zero, one or two output
     * characters.
     */
    private static final char[] FIRST_CHAR = " !'#$%&'()*+\\-./0123456789:;<->?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~ E ,f'.++^%S<O Z  ''''.--~Ts>o ZY !C#$Y|$'(a<--(_o+23'u .,1o>113?AAAAAAACEEEEIIIIDNOOOOOXOUUUUyTsaaaaaaaceeeeiiiidnooooo/ouuuuyty".toCharArray();
    private static final char[] SECOND_CHAR = "  '         ,                                               \\                                   $  r'. + o  E      ''    M  e     #  =  'C.<  R .-..     ..>424     E E               E E     hs    e e         h     e e     h ".toCharArray();

    public static String removeCaracteresEspeciais(final String str) {
        char[] chars = str.toCharArray();
        // Capacity is doubled because each input character can produce two output characters.
        StringBuffer ret = new StringBuffer(chars.length * 2);
        for (int i = 0; i < chars.length; i++) {
            char aChar = chars[i];
            // Tabs become spaces; control characters below 32 and anything from 256 upward match
            // neither branch and are dropped.
            if (aChar == '\t' || aChar == ' ') {
                ret.append(' ');
            } else if (aChar > ' ' && aChar < 256) {
                if (FIRST_CHAR[aChar - 32] != ' ') {
                    ret.append(FIRST_CHAR[aChar - 32]);
                }
                if (SECOND_CHAR[aChar - 32] != ' ') {
                    ret.append(SECOND_CHAR[aChar - 32]);
                }
            }
            // ignore others
        }
        return ret.toString();
    }
}
