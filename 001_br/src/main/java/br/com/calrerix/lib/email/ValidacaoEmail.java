/*
 * Checks that a string holds one or more semicolon-separated email addresses and serves as the
 * validator behind the Email constraint annotation.
 */
package br.com.calrerix.lib.email;

import br.com.calrerix.lib.anotacao.Email;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class ValidacaoEmail implements ConstraintValidator<Email, String> {

    public static boolean validar(String enderecoEmail) {

        boolean retorno = true;
        // Vários endereços podem vir separados por ";"
        String[] enderecosEmail = enderecoEmail.split(";");

        for (String email : enderecosEmail) {

            // Requires dot-separated word or hyphen segments before "@", then one or more domain
            // labels, then a final label of 2 to 7 letters.
            String patternStr = "^[\\w-]+(\\.[\\w-]+)*@([\\w-]+\\.)+[a-zA-Z]{2,7}$";

            //Instanciamos o objeto Pattern e definimos o padrão
            Pattern p = Pattern.compile(patternStr);

            //Aplicamos o padrão passando o email
            Matcher m = p.matcher(email);
            retorno = m.find();

            if (!retorno) {
                break;
            }

        }

        return retorno;
    }

    @Override
    public void initialize(Email constraintAnnotation) {

    }

    @Override
    public boolean isValid(String email, ConstraintValidatorContext constraintValidatorContext) {

        // A null value counts as valid; a non-null empty string fails, since it splits into one
        // empty address.
        if (email == null) {
            return true;
        }

        return validar(email);
    }
}
