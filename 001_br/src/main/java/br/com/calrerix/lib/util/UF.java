/*
 * Returns a new, modifiable list holding four state abbreviations in a fixed order on every call.
 */
package br.com.calrerix.lib.util;

import java.util.ArrayList;

public class UF {

    public static ArrayList<String> listar() {
        ArrayList<String> retorno = new ArrayList<>();
        retorno.add("SP");
        retorno.add("RJ");
        retorno.add("MG");
        retorno.add("ES");
        return retorno;
    }

}
