/*
 * Formats numbers with DecimalFormat patterns, draws random integers in a closed range, and tests
 * whether a string holds only decimal digits.
 */
package br.com.calrerix.lib.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Numero {
    
    /**
     * Two decimals with grouping, e.g. 1234.5 gives "1,234.50" under an English default locale,
     * since DecimalFormat(String) takes its symbols from the default locale.
     */
    public static String formatarMoeda(BigDecimal valor){
        return formatar("#,##0.00",valor);
    }
    
    public static String formatar(String mascara,BigDecimal valor){
        DecimalFormat decimalFormat = new DecimalFormat(mascara);
        return decimalFormat.format(valor);
    }

    public static String formatar(String mascara,Long valor){
        DecimalFormat decimalFormat = new DecimalFormat(mascara);
        return decimalFormat.format(valor);
    }
    
    public static String formatar(String mascara,float valor){
        DecimalFormat decimalFormat = new DecimalFormat(mascara);
        return decimalFormat.format(valor);
    }
    
    public static String formatar(String mascara,int valor){
        DecimalFormat decimalFormat = new DecimalFormat(mascara);
        return decimalFormat.format(valor);
    }
    
    /**
     * Both ends are inclusive: for 1 and 6, quantidade is 6, Math.random()*6 truncates to 0..5,
     * and adding 1 gives 1..6.
     */
    public static int aleatorio(int intervaloInicio, int intervaloFim) {
        int quantidade = (intervaloFim - intervaloInicio) + 1;
        int retorno = (int) (Math.random() * quantidade);
        retorno = retorno + intervaloInicio;
        return retorno;
    }
    
    /**
     * matches() must cover the whole string, so "" and "-5" both return false.
     */
    public static boolean somenteNumeroInteiro(String conteudo){
        Pattern pat = Pattern.compile("[0-9]+");
        Matcher mat = pat.matcher(conteudo);
        return mat.matches();
    }
}
