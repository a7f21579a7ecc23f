/*
 * Immutable betting state of a hand: every method returns a new Aposta and leaves this one
 * unchanged. pedir records the requesting pair and opens a Consulta for the opposing pair. aceitar
 * raises the value one step and closes the consultation but keeps the pedinte. aumentar chains
 * both steps on behalf of the pair that answered. All value steps come from proximoValor.
 */
package br.com.calrerix.jogos.truco;

import java.util.Optional;

/**
 * O valor da mão, a dupla que fez o último pedido e a consulta em aberto, se houver.
 * Cada aumento leva ao próximo degrau: 3, 6, 9 e 12.
 */
public record Aposta(
    int valor, Optional<Dupla> pedinte, Optional<Consulta> consulta) {

  private static final int VALOR_MAXIMO = 12;
  private static final int DEGRAU = 3;

  /** Aposta sem pedido nem consulta em aberto. */
  public static Aposta inicial(int valor) {
    return new Aposta(valor, Optional.empty(), Optional.empty());
  }

  /** Registra o pedido da dupla e abre a consulta à dupla adversária. */
  public Aposta pedir(Dupla dupla) {
    // A pair cannot request twice in a row, because pedinte still names it until the other pair
    // requests.
    if (isAumentoProibido(dupla)) {
      throw new JogadaRecusadaException(Motivo.AUMENTO_PROIBIDO);
    }
    return new Aposta(valor, Optional.of(dupla), Optional.of(Consulta.para(dupla.adversaria())));
  }

  /** Sobe para o valor pedido e fecha a consulta. */
  public Aposta aceitar() {
    return new Aposta(proximoValor(), pedinte, Optional.empty());
  }

  /** Aceita o pedido e, no mesmo gesto, pede de novo em nome da dupla que respondeu. */
  public Aposta aumentar(Dupla dupla) {
    // The accepted value becomes the base for the new request: accepting at 3 moves to 6, then the
    // new request asks for 9.
    return aceitar().pedir(dupla);
  }

  /** Guarda a consulta com as respostas recebidas até agora. */
  public Aposta aguardar(Consulta atualizada) {
    return new Aposta(valor, pedinte, Optional.of(atualizada));
  }

  /** Só se reaumenta um pedido em aberto cujo valor ainda fique abaixo do máximo. */
  public boolean isReaumentoProibido() {
    if (pedinte.isEmpty()) {
      return true;
    }
    // This uses >= while isAumentoProibido uses >. From 9, a plain request for 12 is allowed, but
    // a re-raise answered to a pending request is refused.
    return proximoValor() >= VALOR_MAXIMO;
  }

  /** A mesma dupla não pede duas vezes seguidas, nem acima do valor máximo. */
  private boolean isAumentoProibido(Dupla dupla) {
    if (pedinte.filter(dupla::equals).isPresent()) {
      return true;
    }
    return proximoValor() > VALOR_MAXIMO;
  }

  private int proximoValor() {
    // From 0, 1 or 2 the next value is 3; from 3 on it adds 3, so the steps are 3, 6, 9 and 12.
    return valor < DEGRAU ? DEGRAU : valor + DEGRAU;
  }
}
