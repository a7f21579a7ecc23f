/*
 * Value object for a CPF or CNPJ that strips separators, validates the digits with the Stella
 * validators and keeps an unformatted form for storage and a formatted one for display. Length 11
 * selects CPF rules and any other length selects CNPJ, in validation, formatting and isCPF alike.
 * Rejected input throws from the constructor before any field is set, so an instance built from a
 * string holds a number the validator accepted; equality and hashing use only the unformatted
 * form.
 */
package br.com.calrerix.lib.util;

import br.com.caelum.stella.format.CNPJFormatter;
import br.com.caelum.stella.format.CPFFormatter;
import br.com.caelum.stella.validation.CNPJValidator;
import br.com.caelum.stella.validation.CPFValidator;

public class CpfCnpj {
    private final String paraGravar;
    private final String paraExibir;

    /**
     * The default holds eleven zeros as a CPF and skips validation.
     */
    public CpfCnpj() {
        this.paraExibir = "000.000.000-00";
        this.paraGravar = "00000000000";
    }

    public CpfCnpj(String numero) {
    	// numero must not be null; separators are stripped before validation because the
    	// validators are created for unformatted input.
    	numero = tiraFormatacao(numero);
        valida(numero);
        this.paraGravar = numero;
        this.paraExibir = formata(numero);
    }

    public String getNumeroFormatado() {
        return this.paraExibir;
    }

    public String getNumero() {
        return this.paraGravar;
    }

    public boolean isCPF() {
        if (this.paraGravar.length() == 11)
        	return true;
        return false;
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

        final CpfCnpj aComparar = (CpfCnpj) obj;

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
    
    private void valida(String aValidar) {
    	if(aValidar.length() == 11) {
    		// assertValid throws when the digits fail the check, which aborts the constructor.
    		new CPFValidator(false).assertValid(aValidar);
    	} else {
    		new CNPJValidator(false).assertValid(aValidar);
    	}
    }
    
    private String tiraFormatacao(String aDesformatar) {
    	return aDesformatar.replaceAll("[-\\./]", "");
    }
    
    private String formata(String aFormatar) {
    	if(aFormatar.length() == 11) {
    		return new CPFFormatter().format(aFormatar);
    	}
    	return new CNPJFormatter().format(aFormatar);
    }
}
