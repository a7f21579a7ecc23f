package br.com.calrerix.jogos.transmissao;

import br.com.calrerix.jogos.exception.IniciarException;
import br.com.calrerix.jogos.exception.InterromperException;

public interface IComunicacao {

    public void iniciar() throws IniciarException;

    public void interromper()throws InterromperException;

}
