/*
 * Value object for a postal code that keeps an unformatted form for storage and a hyphenated form
 * for display, both fixed at construction. The constructor strips separators first and then
 * formats the stripped text, and equality and hashing use only the stored form, so "01310-100" and
 * "01310100" give equal objects.
 */
package br.com.calrerix.lib.util;

public class Cep {
    private final String paraGravar;
    private final String paraExibir;

    /**
     * The default holds eight zeros in both forms.
     */
    public Cep() {
        this.paraExibir = "00000-000";
        this.paraGravar = "00000000";
    }

    public Cep(String numero) {
    	numero = tiraFormatacao(numero);
        this.paraGravar = numero;
        this.paraExibir = formata(numero);
    }

    public String getNumeroFormatado() {
        return this.paraExibir;
    }

    public String getNumero() {
        return this.paraGravar;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final Cep aComparar = (Cep) obj;

        if (this.paraGravar == null) {
            if (aComparar.paraGravar != null) {
                return false;
            }
        } else if (!this.paraGravar.equals(aComparar.paraGravar)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((this.paraGravar == null) ? 0 : this.paraGravar.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return this.paraGravar;
    }
    
    private String tiraFormatacao(String aDesformatar) {
    	if(aDesformatar == null) {
    		return "00000000";
    	}
    	// Null becomes eight zeros; otherwise hyphens, dots and slashes are removed, with no check
    	// on length or digits.
    	return aDesformatar.replaceAll("[-\\./]", "");
    }
    
    private String formata(String aFormatar) {
    	if(aFormatar == null) {
    		aFormatar = "00000000";
    	}
    	StringBuilder sb = new StringBuilder(aFormatar);
        // The hyphen goes before the last three characters: "01310100" gives "01310-100"; text
        // shorter than three characters gets no hyphen.
        if (aFormatar.length() >= 3) {
            sb.insert(aFormatar.length() - 3, "-");
        }
        return sb.toString();
    }
}
